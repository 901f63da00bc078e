/*
 * Shows a draggable crosshair with a coordinate label for reading positions inside this group.
 * Touch down or drag sets the stored point pX,pY, and setKeyDown nudges it one unit per arrow key.
 * act copies the point to the cross and rewrites the label each frame, so a change shows only on
 * the next act.
 */
package com.sg.renmeto;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.braretro.exSprite.GShapeSprite;
import com.sg.braretro.util.GUI;

public class Rule extends Group {
	
	/**
	 * The marker starts at 424,424 in this group's local coordinates.
	 */
	private float pX=424;
	private float pY=424;
	
	private Label lable;
	private CrossLine cross;

	public Rule(int w,int h,Color color){
		setSize(100, 40);

		cross=new CrossLine(w,h,color);
		cross.setPosition(pX, pY);
		// Until the first act this label shows the float form, e.g. "[424.0,424.0]".
		lable=GUI.creatLabel("["+pX+","+pY+"]", color);
		lable.setPosition(pX, pY+10);

		addActor(cross);
		addActor(lable);
		addListener(listener);
	}
	public Rule(){
		this(10, 10, Color.RED);
	}
	public Rule(int wh,Color color){
		this(wh, wh, color);
	}
	public Rule(int w,int h){
		this(w, h, Color.RED);	
	}
	
	/**
	 * 设置显示位置
	 * @param x
	 * @param y
	 */
	public void setShowPostion(float x,float y){
		pX=x;
		pY=y;
	} 
	/**
	 * 移动显示值
	 * @param x
	 * @param y
	 */
	private void showTranslate(float x,float y){
		pX+=x;
		pY+=y;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		cross.setPosition(pX, pY);
		// The cast truncates, so 12.7 shows as 12.
		lable.setText("["+(int)pX+","+(int)pY+"]");
		lable.setPosition(pX, pY+10);
	}
	/**
	 * 键盘微调
	 * @param keycode
	 */
	public void setKeyDown(int keycode) {
		switch (keycode) {
		case Keys.DOWN:
			// In this mapping DOWN adds 1 to y and UP subtracts 1.
			showTranslate(0,1);
			break;
		case Keys.UP:
			showTranslate(0,-1);
			break;
		case Keys.LEFT:
			showTranslate(-1,0);
			break;
		case Keys.RIGHT:
			showTranslate(1,0);
			break;
		default:
			break;
		}
	}
	private InputListener listener=new InputListener(){

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			setShowPostion(x, y);
			// Returning true claims the touch, so this listener also gets the touchDragged calls
			// for that pointer.
			return true;
		}
		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			setShowPostion(x, y);
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
		}
	};
	/**
	 * 设置颜色
	 */
	public void setColor(Color color){
		cross.setColor(color);
	};
	/**
	 * 获得颜色
	 * @return
	 */
	public Color getColor(){
		return cross.getColor();
	}
	public int getW(){
		return cross.getW();
	}
	public int getH(){
		return cross.getH();
	}
	/**
	 * Draws two lines crossing at its origin; w/2 is integer division, so w of 11 gives a
	 * horizontal line from -5 to 5.
	 */
	private class CrossLine extends Group {
		
		int w;
		int h;
		Color color;
		private GShapeSprite line1=new GShapeSprite();
		private GShapeSprite line2=new GShapeSprite();
		
		public CrossLine(int w,int h,Color color) {
			this.color=color;
			this.w=w;
			this.h=h;
			line1.createLine(-w/2, 0, w/2, 0);
			line2.createLine(0, -h/2, 0, h/2);
			line1.setColor(color);
			line2.setColor(color);
			addActor(line1);
			addActor(line2);
		}

		@Override
		public void setColor(Color color) {
			this.color=color;
			line1.setColor(color);
			line2.setColor(color);
		}
		@Override
		public Color getColor() {
			return color;
		}
		public int getW(){
			return w;
		}
		public int getH(){
			return h;
		}

	}
}
