package com.sg.braretro.action;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Array;

/**
 * Moves the actor along a Bezier curve that starts at the actor's position when the action begins
 * and continues through the given points, so it ends on the last one. Two given points make a
 * quadratic curve (the first is the control point), three a cubic one.
 */
public class CHBezierToAction extends TemporalAction {
	private Bezier<Vector2> bezier;
	private final Bezier<Vector2> path = new Bezier<Vector2>();
	private final Array<Vector2> points = new Array<Vector2>(4);
	private final Vector2 start = new Vector2();
	private final Vector2 position = new Vector2();

	/** Linear in time. */
	public static CHBezierToAction obtain(Bezier<Vector2> bezier, float duration) {
		return action(bezier, duration, null);
	}

	public static CHBezierToAction action(Bezier<Vector2> bezier, float duration, Interpolation interpolation) {
		CHBezierToAction action = Actions.action(CHBezierToAction.class);
		action.bezier = bezier;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void begin() {
		start.set(target.getX(), target.getY());
		points.clear();
		points.add(start);
		points.addAll(bezier.points);
		path.set(points, 0, points.size);
	}

	@Override
	protected void update(float percent) {
		path.valueAt(position, percent);
		target.setPosition(position.x, position.y);
	}

	@Override
	public void reset() {
		super.reset();
		bezier = null;
		points.clear();
	}
}
