package com.sg.braretro.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.sg.braretro.animation.Releasable;
import com.sg.braretro.util.GameStage;

/**
 * Action factories and the interpolations they are used with.
 */
public class CustomActions {

	/**
	 * Linear there and back: 0 to 1 over the first half, back to 0 over the second. A repeated goTo
	 * with it bobs to the target and back.
	 */
	public static final Interpolation linear = new Interpolation() {
		@Override
		public float apply(float a) {
			return a < 0.5f ? a * 2 : (1 - a) * 2;
		}
	};

	/** Overshoots the target and settles on it in two damped swings. */
	public static final Interpolation damp1 = new Interpolation() {
		@Override
		public float apply(float a) {
			return 1 - (1 - a) * (1 - a) * MathUtils.cos(a * MathUtils.PI * 3);
		}
	};

	/** Like damp1, with more and quicker swings. */
	public static final Interpolation damp2 = new Interpolation() {
		@Override
		public float apply(float a) {
			return 1 - (1 - a) * (1 - a) * MathUtils.cos(a * MathUtils.PI * 5);
		}
	};

	/**
	 * A damped shake that ends where it began: it swings to the target, past the start and back,
	 * each swing smaller, and returns to 0 at the end, so repeating it shakes in place.
	 */
	public static final Interpolation damp3 = new Interpolation() {
		@Override
		public float apply(float a) {
			return (1 - a) * MathUtils.sin(a * MathUtils.PI * 3);
		}
	};

	/**
	 * Ends the target: a Releasable is freed, any other actor is removed from its parent. Put it
	 * last in a sequence.
	 */
	public static Action FreeActor() {
		return new Action() {
			@Override
			public boolean act(float delta) {
				Actor actor = target;
				if (actor instanceof Releasable)
					((Releasable) actor).free();
				else
					actor.remove();
				return true;
			}
		};
	}

	/** Moves the actor to (x, y). */
	public static Action goTo(float x, float y, float duration, Interpolation interpolation) {
		return Actions.moveTo(x, y, duration, interpolation);
	}

	/** Moves the actor by (x, y). */
	public static Action goBy(float x, float y, float duration, Interpolation interpolation) {
		return Actions.moveBy(x, y, duration, interpolation);
	}

	public static Action rotateTo(float degrees, float duration, Interpolation interpolation) {
		return Actions.rotateTo(degrees, duration, interpolation);
	}

	/**
	 * Pans the stage camera by (x, y) over the duration, whatever actor runs it: 160, 0 brings the
	 * world 160 units further right into view.
	 */
	public static Action stageMoveBy(final float x, final float y, float duration) {
		RelativeTemporalAction action = new RelativeTemporalAction() {
			@Override
			protected void updateRelative(float percentDelta) {
				GameStage.translate(x * percentDelta, y * percentDelta);
			}
		};
		action.setDuration(duration);
		return action;
	}

	/**
	 * Brings the stage camera zoom from its value at the start to zoom over the duration, whatever
	 * actor runs it.
	 */
	public static Action stageScale(final float zoom, float duration, Interpolation interpolation) {
		TemporalAction action = new TemporalAction() {
			private float start;

			@Override
			protected void begin() {
				start = GameStage.getZoom();
			}

			@Override
			protected void update(float percent) {
				GameStage.setZoom(start + (zoom - start) * percent);
			}
		};
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
}
