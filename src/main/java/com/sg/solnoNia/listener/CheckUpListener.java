/*
 * Declares two callbacks that take the same pointer-event arguments: check returns a boolean and
 * up returns nothing. CheckUpAdapter's check always returns true and its up does nothing, so a
 * subclass overrides only what it needs.
 */
package com.sg.solnoNia.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public   interface  CheckUpListener {
	   /**
	    * 抬起 方向较 按下一致 
	    */
	   public  boolean	 check(InputEvent event, float x, float y,int pointer, int button);
	   public  void  up (InputEvent event, float x, float y,int pointer, int button);
	   
	   public  abstract  class CheckUpAdapter  implements  CheckUpListener{
		   
		   public  boolean	 check(InputEvent event, float x, float y,int pointer, int button ) {return  true; }
		   public  void  up (InputEvent event, float x, float y,int pointer, int button) {};
		   
		   
	   };	   
	  
	  
   }
