package com.sg.solnoNia.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 按钮 方向 监听器
 */
public interface DirButtonListener {
	
	/**
	 * 方向 回调
	 * @param event
	 * @param x
	 * @param y
	 * @param dir
	 */
	public  void direction(InputEvent event, float x, float y, int dir);
	
	/**
	 * 双击回调
	 * @param event
	 * @param x
	 * @param y
	 * @param dir 双击的方向, -1 左 1 右
	 */
	public  void doubleDirection(InputEvent event, float x, float y,  int dir);
	
	/**
	 * 停止 回调
	 * @param event
	 * @param x
	 * @param y
	 */
	public  void stop(InputEvent event, float x, float y);
	
	
	/**
	 * Every callback is a no-op, so a subclass overrides only the events it needs. In
	 * doubleDirection the last argument is the double-tapped direction, as in the interface.
	 */
	abstract  class DirButtonAdapter  implements  DirButtonListener{

		@Override
		public void direction(InputEvent event, float x, float y, int dir) {
			
		}

		@Override
		public void stop(InputEvent event, float x, float y) {	
		}

		@Override
		public void doubleDirection(InputEvent event, float x, float y, int dir) {
		
		}
		
	}
	

}
