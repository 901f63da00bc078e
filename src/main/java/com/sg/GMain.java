/*
 * Starts the libGDX game at a fixed 848×480 logical size after recording the real screen size,
 * then shows the menu screen or the show screen depending on OS. It also registers a per-frame
 * service that turns one backspace press into one run of the exit action registered with Util. The
 * constructor keeps the last built instance for static access.
 */
package com.sg;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.kbz.tools.Tools;
import com.sg.braretro.util.GDirectedGame;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.util.GameStage.GUpdateService;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.scene.ShowScreen;
import com.sg.pelvalix.MenuScreen;
import com.sg.renmeto.Util;

public class GMain extends GDirectedGame {
    public static final int GAME_WIDTH = 848; 
    public static final int GAME_HEIGHT = 480;
    public static final float GW2 = (float)GAME_WIDTH/2;
    /**
     * Integer division happens before the cast, so 480/2 gives exactly 240; GW2 divides as float,
     * 848/2 = 424.
     */
    public static final float GH2 = GAME_HEIGHT/2; 
    public static boolean OS = false;
	public static float sceenWidth;
	public static float sceenHeight;
	public static boolean index = false;
	
	private static GMain me;
	
	public GMain() {
		me = this;
	}
	
	public static GMain getGMain() {
		return me;
	}
	
	@Override
	public void create() {
		sceenWidth = Gdx.graphics.getWidth();
		sceenHeight = Gdx.graphics.getHeight(); 
		Gdx.app.setLogLevel(Application.LOG_ERROR);
		GameStage.init(GAME_WIDTH, GAME_HEIGHT);
		Tools.initTools(false);
		Util.pauseExit();
		
		GameAssist.initColos();
		if(OS){
			setScreen(new MenuScreen());
		}else{
			setScreen(new ShowScreen());
		}
		GameStage.registerUpdateService("deviceKeyUpdate", new GUpdateService() {
			// Latches on the first frame the key is seen down, so holding the key runs the exit
			// action once; it clears only on a frame where the key is up.
			private boolean isKeyPressed = false;
			@Override
			public boolean update(float delta) {
				if(!isKeyPressed){
					if(GScreen.isKeyPressed(Keys.BACKSPACE)){
						isKeyPressed = true;
						// When Util.isExit() is true, nothing runs and the latch stays set until
						// the key is released.
						if(Util.isExit()) return false;
						System.out.println("GUpdateService().update():Key");
						Runnable runnable = Util.getExit();
						if(runnable!=null)
							runnable.run();
					}
				}
				if(!GScreen.isKeyPressed(Keys.BACKSPACE)){
					isKeyPressed = false;
				}
				return false;
			}
		});
	}
	
}
