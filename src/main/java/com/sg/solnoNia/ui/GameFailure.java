/*
 * Builds the defeat overlay. initUI clears the group, sizes it to the game, dims the scene and
 * switches the music to track 7. It then adds three buttons. Each button plays the button sound,
 * sets static MainScreen state, and replaces the screen with a new MainScreen through a fade. The
 * setters must run before the constructor, since the new screen is created straight after them.
 * Skill-up and role-up go to the main view with a popup, and confirm goes to the rank view.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.braretro.util.GSound;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.scene.MainScreen;

/**
 * 游戏失败界面
 */
public class GameFailure extends Group {
	
	/**
	 * Shared by the confirm button; setMain(MainScreen.TYPE_RANK) is set before the new MainScreen
	 * is created.
	 */
	private InputListener listener=new InputListener(){
		@Override
		public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
			MS.playButton();
			MainScreen.setMain(MainScreen.TYPE_RANK);
			GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
			// Returning true claims the touch, so scene2d keeps sending this listener the rest of
			// the gesture.
			return true;
		}
	};
	
	public void initUI() {
		// Clearing first lets initUI run again on the same group without stacking a second set of
		// actors.
		this.clear();
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		
		TextureActor bg=new TextureActor(Tools.getImage(513));
		// The 0.7 alpha dims the battle underneath while keeping it visible.
		bg.getColor().a=0.7f;
		addActor(bg);
		
		GSound.initMusic(7);
		GSound.playMusic();
		
		TextureActor failure=new TextureActor(Tools.getImage(301));
		failure.setName("failure");
		failure.setPosition(300, 90);
		addActor(failure);
		
		TextureButton skillUp=new TextureButton(Tools.getImage(302));
		skillUp.setName("skillUp");
		skillUp.setPosition(266, 210);
		addActor(skillUp);
		
		skillUp.addListener(new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				MS.playButton();
				// Same screen switch as the role-up button, but with POP_SKILLUP instead of POP_ROLEUP.
				MainScreen.setMain(MainScreen.TYPE_MAIN);
				MainScreen.setPop(MainScreen.POP_SKILLUP);
				GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
				return true;
			}
		});
		
		
		TextureButton  reloUp=new TextureButton(Tools.getImage(304));
		reloUp.setName("reloUp");
		reloUp.setPosition(457, 210);
		addActor(reloUp);
		reloUp.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				MS.playButton();
				MainScreen.setMain(MainScreen.TYPE_MAIN);
				MainScreen.setPop(MainScreen.POP_ROLEUP);
				GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
				return true;
			}
		});
		
		
		
		TextureButton sure=new TextureButton(Tools.getImage(402));

		sure.setName("sure");
		sure.setPosition(370, 390);
		addActor(sure);
		
		sure.addListener(listener);
	}

}
