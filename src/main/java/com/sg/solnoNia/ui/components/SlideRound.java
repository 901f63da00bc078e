package com.sg.solnoNia.ui.components;

import java.util.Comparator;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.Actors.GClipGroup;
import com.sg.solnoNia.listener.ClickCallListener;

/**
 * A carousel: the items stand on an oval and turn round it. The item in front is the current
 * one, drawn largest and on top; the others shrink and go behind as they turn away. Tapping an
 * item or swiping turns the oval, and the listener hears the item that comes to the front once
 * the turn ends.
 */
public class SlideRound<T extends Actor> extends GClipGroup {
	/** Turn speed, in radians per second. */
	private static final float SPEED = MathUtils.PI2;
	/** Scale of the item right at the back; the front item has scale 1. */
	private static final float BACK_SCALE = 0.6f;
	private Array<T> array = new Array<T>(5);
	private Array<T> order = new Array<T>(5);
	/** Width and height of the oval the item centres move on, items included. */
	private float roundWidth, roundHeight;
	/** Current turn and the turn being moved to, in radians; index i is in front at i * step. */
	private float angle, targetAngle;
	private boolean click;
	private ClickCallListener<T> callListener;

	public SlideRound(int width, int height) {
		roundWidth = width;
		roundHeight = height;
		setSize(width, height);
	}

	public void add(Array<T> child) {
		array.addAll(child);
	}

	/**
	 * Puts the items on the oval with item 0 in front; call it after add.
	 */
	public void initUI() {
		clear();
		for (T t : array) {
			t.setOrigin(Align.center);
			addActor(t);
		}
		angle = targetAngle = 0;
		click = false;
		addListener(gestureListener);
		layout();
	}

	public void setCallListener(ClickCallListener<T> callListener) {
		this.callListener = callListener;
	}

	/**
	 * Turns the given item to the front without telling the listener.
	 */
	public void setIndex(int index) {
		turnTo(index, false);
	}

	/**
	 * True from a tap or swipe until the turn it started has ended.
	 */
	public boolean isClick() {
		return click;
	}

	private float getStep() {
		return MathUtils.PI2 / array.size;
	}

	private int getIndex() {
		int index = MathUtils.round(angle / getStep()) % array.size;
		return index < 0 ? index + array.size : index;
	}

	/**
	 * Turns the short way round to the item; with notice the turn counts as a click.
	 */
	private void turnTo(int index, boolean notice) {
		float delta = (index * getStep() - angle) % MathUtils.PI2;
		if (delta > MathUtils.PI) {
			delta -= MathUtils.PI2;
		} else if (delta < -MathUtils.PI) {
			delta += MathUtils.PI2;
		}
		targetAngle = angle + delta;
		click = notice;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (array.size == 0) {
			return;
		}
		if (angle != targetAngle) {
			float move = SPEED * delta;
			if (Math.abs(targetAngle - angle) <= move) {
				angle = targetAngle;
			} else {
				angle += Math.signum(targetAngle - angle) * move;
			}
		}
		layout();
		// A tap or swipe is reported once its turn has ended.
		if (angle == targetAngle && click) {
			click = false;
			if (callListener != null) {
				callListener.clicked(array.get(getIndex()));
			}
		}
	}

	/**
	 * Places each item by its angle from the front: x follows the sine, depth the cosine. The
	 * front item sits lowest on screen, so the oval is seen from a little above.
	 */
	private void layout() {
		float itemW = 0, itemH = 0;
		for (T t : array) {
			itemW = Math.max(itemW, t.getWidth());
			itemH = Math.max(itemH, t.getHeight());
		}
		float rx = Math.max(0, roundWidth - itemW) / 2;
		float ry = Math.max(0, roundHeight - itemH) / 2;
		// Down on screen is the stage camera's -up; without a stage, -y.
		float down = getStage() == null ? -1 : -Math.signum(getStage().getCamera().up.y);
		for (int i = 0; i < array.size; i++) {
			T t = array.get(i);
			float a = i * getStep() - angle;
			float depth = (MathUtils.cos(a) + 1) / 2;
			t.setScale(BACK_SCALE + (1 - BACK_SCALE) * depth);
			t.setPosition(getWidth() / 2 + rx * MathUtils.sin(a),
					getHeight() / 2 + down * ry * MathUtils.cos(a), Align.center);
		}
		// Nearer items are drawn later, so they cover the ones behind.
		order.clear();
		order.addAll(array);
		order.sort(depthComparator);
		for (int i = 0; i < order.size; i++) {
			order.get(i).setZIndex(i);
		}
	}

	private Comparator<T> depthComparator = new Comparator<T>() {
		public int compare(T t1, T t2) {
			return Float.compare(t1.getScaleX(), t2.getScaleX());
		}
	};

	private ActorGestureListener gestureListener = new ActorGestureListener() {
		private boolean pan;

		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
			pan = false;
		}

		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			// The front item follows the finger.
			pan = true;
			float rx = Math.max(1, roundWidth / 2);
			angle -= deltaX / rx;
			targetAngle = angle;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if (pan) {
				turnTo(getIndex(), true);
			}
		}

		@Override
		public void tap(InputEvent event, float x, float y, int count, int button) {
			// Only single taps on an item turn the oval.
			if (count > 1 || pan) {
				return;
			}
			Actor target = getTouchDownTarget();
			while (target != null && target.getParent() != SlideRound.this) {
				target = target.getParent();
			}
			for (int i = 0; i < array.size; i++) {
				if (array.get(i) == target) {
					turnTo(i, true);
				}
			}
		}
	};
}
