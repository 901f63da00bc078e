package com.sg.braretro.transitions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.braretro.util.GameStage;

/**
 * A fade through black between two screens: the stage fades out over the first half of the
 * duration, the screens change, and the stage fades back in over the second half.
 */
public class GTransitionFade {
	private float duration;

	private GTransitionFade(float duration) {
		this.duration = duration;
	}

	/** @param duration seconds for the whole fade; 0 switches at once. */
	public static GTransitionFade init(float duration) {
		return new GTransitionFade(duration);
	}

	public float getDuration() {
		return duration;
	}

	/**
	 * Runs the fade on the stage root and calls change when the stage is black. Touches are off
	 * until the fade ends.
	 */
	public void start(Runnable change) {
		float half = duration / 2;
		Group root = GameStage.getStage().getRoot();
		root.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.alpha(0, half),
				Actions.run(change), Actions.alpha(1, half), Actions.touchable(Touchable.enabled)));
	}
}
