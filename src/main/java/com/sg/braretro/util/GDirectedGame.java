package com.sg.braretro.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.kbz.AssetManger.GAssetsManager;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.solnoNia.group.LoadingGroup;

/**
 * The game: switches GScreens, at once, through a fade, or after a loading display.
 */
public abstract class GDirectedGame extends Game {
	/** The last game constructed; the screens switch through it. */
	private static GDirectedGame game;

	public GDirectedGame() {
		game = this;
	}

	static GDirectedGame getGame() {
		return game;
	}

	/**
	 * The new screen queues its assets before the old one is disposed, so assets that both use stay
	 * loaded.
	 */
	@Override
	public void setScreen(Screen screen) {
		if (screen instanceof GScreen)
			((GScreen) screen).queueAssets();
		super.setScreen(screen);
	}

	/**
	 * Switches through the transition; a null transition or a duration of 0 switches at once.
	 */
	public void setScreen(final GScreen screen, GTransitionFade transition) {
		if (transition == null || transition.getDuration() <= 0) {
			setScreen(screen);
			return;
		}
		transition.start(new Runnable() {
			@Override
			public void run() {
				setScreen(screen);
			}
		});
	}

	/**
	 * Queues the screen's assets and shows loadingGroup on the max layer while they load, one step
	 * per frame; then switches as setScreen(screen, transition) does. Touches are off meanwhile, so
	 * the old screen cannot start a second switch.
	 */
	public void loadToScreen(final GScreen screen, final GTransitionFade transition, LoadingGroup loadingGroup) {
		screen.queueAssets();
		GameStage.getStage().getRoot().setTouchable(Touchable.disabled);
		GameStage.addToLayer(GameLayer.max, loadingGroup);
		GameStage.registerUpdateService("loadToScreen", new GameStage.GUpdateService() {
			@Override
			public boolean update(float delta) {
				if (!GAssetsManager.update())
					return false;
				GameStage.getStage().getRoot().setTouchable(Touchable.enabled);
				setScreen(screen, transition);
				return true;
			}
		});
	}

	@Override
	public void resize(int width, int height) {
		GameStage.resize(width, height);
		super.resize(width, height);
	}
}
