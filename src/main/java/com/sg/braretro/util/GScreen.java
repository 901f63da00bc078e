package com.sg.braretro.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.kbz.AssetManger.GAssetsManager;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.solnoNia.group.LoadingGroup;

/**
 * A game screen on the shared GameStage. Shown: loadAssets queues its assets, they finish loading,
 * then init builds the screen. Left: its input stops, the layers are emptied and dispose runs.
 * While shown, the stage's keys reach gKeyDown/gKeyUp and mouse moves reach gMouseMoved.
 */
public abstract class GScreen implements Screen {
	private boolean assetsQueued;

	private final InputListener inputListener = new InputListener() {
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			return gKeyDown(keycode);
		}

		@Override
		public boolean keyUp(InputEvent event, int keycode) {
			return gKeyUp(keycode);
		}

		@Override
		public boolean mouseMoved(InputEvent event, float x, float y) {
			return gMouseMoved(event, x, y);
		}
	};

	/** Builds the screen; its assets are loaded by then. */
	public abstract void init();

	/** Queues the loads init needs. Nothing by default. */
	public void loadAssets() {
	}

	/** Runs loadAssets once, however often the screen is queued. */
	void queueAssets() {
		if (!assetsQueued) {
			assetsQueued = true;
			loadAssets();
		}
	}

	@Override
	public void show() {
		queueAssets();
		GAssetsManager.finishLoading();
		GameStage.getStage().addListener(inputListener);
		init();
	}

	/** Runs the frame's logic, then acts and draws the stage with the same delta. */
	@Override
	public void render(float delta) {
		run(delta);
		GameStage.render(delta);
	}

	/** Per-frame logic hook. Nothing by default. */
	public void run(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		GameStage.getStage().removeListener(inputListener);
		GameStage.clear();
		dispose();
	}

	/** @return whether the key was handled; false by default. */
	public boolean gKeyDown(int keycode) {
		return false;
	}

	public boolean gKeyUp(int keycode) {
		return false;
	}

	/** x and y are stage coordinates. */
	public boolean gMouseMoved(InputEvent event, float x, float y) {
		return false;
	}

	public static boolean isKeyPressed(int keycode) {
		return Gdx.input.isKeyPressed(keycode);
	}

	/** Last pointer x in screen coordinates, as Stage.touchDown takes it. */
	public static int getX() {
		return Gdx.input.getX();
	}

	public static int getY() {
		return Gdx.input.getY();
	}

	public void setScreen(GScreen screen) {
		GDirectedGame.getGame().setScreen(screen);
	}

	/** Same as GDirectedGame.loadToScreen; transition may be null. */
	public void loadScreen(GScreen screen, GTransitionFade transition, LoadingGroup loadingGroup) {
		GDirectedGame.getGame().loadToScreen(screen, transition, loadingGroup);
	}
}
