/*
 * Builds a dimmed settings overlay with music and sound sliders, whose values are applied to
 * GSound and saved on each change. The play flag given to initUI picks one of two button pairs at
 * shared positions: in-game it shows return-to-map and resume, otherwise about and exit-game.
 * Util.pageAdd in initUI is matched by Util.pageRemove on every button that leaves the overlay.
 * Closing runs a one-shot closeRunnable and, when in play, unpauses GameLogic.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.SlideProgress;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.scene.GameLogic;
import com.sg.solnoNia.scene.MainScreen;
import com.sg.renmeto.Util;

/**
 * 设置界面
 */
public class SetUp extends Group {
	/**
	 * Read by closeListener at tap time; setPlay changes that, but button visibility is fixed when
	 * initUI runs.
	 */
	private boolean play;
	/**
	 * Runs once on close and is then cleared, so it must be set again before each opening.
	 */
	private Runnable closeRunnable;

	public void setCloseRunnable(Runnable closeRunnable) {
		this.closeRunnable = closeRunnable;
	}
	
	public void setPlay(boolean play) {
		this.play = play;
	}
	
	public void initUI(boolean isPlay) {
		play = isPlay;
		clear();
		Util.pageAdd();
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		TextureActor bg =new TextureActor(Tools.getImage(513));
		// Alpha 0.7 lets the screen underneath show through the backdrop.
		bg.getColor().a = 0.7f;
		addActor(bg);
		
		// The 60-pixel borders keep the frame corners unscaled while the middle stretches to the
		// 440 by 300 panel.
		NinePatch ninePatch = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(376)), 60, 60, 60, 60);
		NinePatchActor ninePatchActor = new NinePatchActor(ninePatch, 204, 90, 440, 300);
		addActor(ninePatchActor);
		TextureActor tipTxt = new TextureActor(Tools.getImage(382));
		tipTxt.setPosition(324, 144);
		addActor(tipTxt);
		SlideProgress slideV = new SlideProgress(Tools.getImage(391), Tools.getImage(383), Tools.getImage(384));
		SlideProgress slideM = new SlideProgress(Tools.getImage(391), Tools.getImage(383), Tools.getImage(384));
		slideM.setPosition(400, 156);
		slideV.setPosition(400, 188);
		// Both sliders cover 0 to 1 in 0.01 steps, matching the volume range read from GSound.
		slideM.setMax(0, 1, 0.01f);
		slideM.setValue(GSound.getMusicVolume());
		slideV.setMax(0, 1, 0.01f);
		slideV.setValue(GSound.getSoundVolume());
		
		addActor(slideM);
		addActor(slideV);
		slideM.setListener(new SlideProgress.SlideListener() {
			@Override
			public void change(float value) {
				GSound.setMusicVolume(value);
				MS.playButton();
				// Saving inside the listener stores every slider change, not only the final value.
				GameData.writeMSData();
			}
		});
		slideV.setListener(new SlideProgress.SlideListener() {
			@Override
			public void change(float value) {
				GSound.setSoundVolume(value);
				MS.playButton();
				GameData.writeMSData();
			}
		});
		TouchButton exitPlay = new TouchButton(Tools.getImage(387),Tools.getImage(388));
		exitPlay.setPosition(356, 244);
		// exitPlay and about share position 356,244, and goPlay and exitGame share 356,310; the
		// play flag makes exactly one of each pair visible.
		exitPlay.setVisible(play);
		addActor(exitPlay);
		exitPlay.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					Util.pageRemove();
					// Unpauses before the screen change so the game logic is not left paused
					// behind the new MainScreen.
					GameLogic.setPause(false);
					MainScreen.setMain(MainScreen.TYPE_RANK);
					GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
				}
			}
		});
		
		TouchButton goPlay = new TouchButton(Tools.getImage(385),Tools.getImage(386));
		goPlay.setPosition(356, 310);
		goPlay.addListener(closeListener);
		goPlay.setVisible(play);
		addActor(goPlay);
		
		TouchButton about = new TouchButton(Tools.getImage(389), Tools.getImage(390));
		about.setPosition(356, 244);
		about.setVisible(!play);
		addActor(about);
		about.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					// The overlay removes itself before About is added to the ui layer, so the two
					// panels are not shown together.
					remove();
					Util.pageRemove();
					About about = About.getAbout();
					about.initUI();
					GameStage.addToLayer(GameLayer.ui, about);
				}
			}
		});
		
		TouchButton exitGame =new TouchButton(Tools.getImage(392),Tools.getImage(393));
		exitGame.setVisible(!play);
		exitGame.setPosition(356, 310);
		addActor(exitGame);
		exitGame.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					Util.pageRemove();
					remove();
					exitGame();
				}
			}
		});
		
		TextureButton exitButton = GameAssist.getAllClose();
		exitButton.setPosition(614, 86);
		addActor(exitButton);
		exitButton.addListener(closeListener);
	}
	
	public static void exitGame(){
		// When GMessage asks for a confirmation panel, ExitPanel goes on the max layer above other
		// layers; otherwise the game exits at once.
		if (GMessage.exitGameShow()) {
			ExitPanel exitPanel = ExitPanel.getExitPanel();
			exitPanel.initUI();
			GameStage.addToLayer(GameLayer.max, exitPanel);
		}else{
			GMessage.exit();
		}
	}

	private ClickListener closeListener = new ClickListener(){
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() <= 1) {
				Util.pageRemove();
				if (closeRunnable != null) {
					// Run before remove() so the callback acts while the overlay is still
					// attached.
					closeRunnable.run();
				}
				if (play) {
					MS.playButton();
					GameLogic.setPause(false);
				}
				closeRunnable = null;
				remove();
			}
		}
	};
}
