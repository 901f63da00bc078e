package com.sg.renmeto;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.sg.braretro.exSprite.GNumSprite;

/**
 * Counter of open pop-up pages, the back-key exit handler and a few shared actions.
 */
public class Util {

	/** Pop-up pages open now; every pageAdd is paired with one pageRemove. */
	private static int page;
	private static Runnable exit;
	private static boolean exitPaused;

	public static void pageAdd() {
		page++;
	}

	public static void pageRemove() {
		page--;
	}

	/** True while a pop-up page is open. */
	public static boolean isHaveTow() {
		return page > 0;
	}

	/** Sets the runnable the back key runs; it replaces the previous one. */
	public static void addExit(Runnable runnable) {
		exit = runnable;
	}

	/** Null until addExit is called. */
	public static Runnable getExit() {
		return exit;
	}

	/** True while exit handling is paused: the back key then does nothing. */
	public static boolean isExit() {
		return exitPaused;
	}

	public static void pauseExit() {
		exitPaused = true;
	}

	public static void resumeExit() {
		exitPaused = false;
	}

	/**
	 * Counts the sprite's shown number from from to to over duration seconds and ends on to.
	 */
	public static Action changeNumAction(GNumSprite sprite, int from, int to, float duration) {
		return changeNumAction(sprite, from, to, duration, null);
	}

	/**
	 * As above, with prefix put before each shown number ("+" shows "+12"); a null prefix shows
	 * the bare number.
	 */
	public static Action changeNumAction(final GNumSprite sprite, final int from, final int to, float duration,
			final String prefix) {
		return new TemporalAction(duration) {
			@Override
			protected void update(float percent) {
				int num = from + Math.round((to - from) * percent);
				if (prefix == null) {
					sprite.setNum(num);
				} else {
					sprite.setNum(prefix + num);
				}
			}
		};
	}

	/**
	 * Stops the actor's actions, puts it upright at scale 1 and wiggles it about its origin for
	 * about 0.4 s.
	 */
	public static void shake(Actor actor) {
		actor.clearActions();
		actor.setScale(1);
		actor.setRotation(0);
		actor.addAction(Actions.sequence(Actions.rotateTo(8, 0.05f), Actions.rotateTo(-8, 0.1f),
				Actions.rotateTo(5, 0.08f), Actions.rotateTo(-5, 0.08f), Actions.rotateTo(0, 0.05f)));
	}

	/**
	 * Makes the actor pulse about its origin, to 1.1 and back every second, until its actions
	 * are cleared.
	 */
	public static void autoScale2(Actor actor) {
		actor.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f),
				Actions.scaleTo(1, 1, 0.5f))));
	}
}
