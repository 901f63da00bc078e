package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.sg.solnoNia.listener.DirButtonListener;

/**
 * The on-screen joystick for walking left and right. The knob follows the pointer along the base;
 * left of the centre is direction -1 and right of it 1, the same values the arrow keys give. A
 * press reports direction, or doubleDirection when it comes within 300 ms of a press on the same
 * side; dragging across the centre reports the new direction, and the release reports stop.
 */
public class MoveButton extends Actor {
	/** A second press on the same side within this many milliseconds is a double tap. */
	private static final long DOUBLE_TIME = 300;
	private TextureRegion knob;
	private TextureRegion knobDown;
	private TextureRegion base;
	private DirButtonListener buttonListener;
	private boolean isDown;
	/** Direction of the current press, -1 or 1. */
	private int dir;
	private int lastDir;
	private long lastTime;
	/** Knob centre, in the button's own units. */
	private float knobX;

	/**
	 * @param knob
	 *            the knob at rest
	 * @param knobDown
	 *            the knob while pressed
	 * @param base
	 *            the base the knob slides on; it sets the button's size
	 */
	public MoveButton(TextureRegion knob, TextureRegion knobDown,
			TextureRegion base) {
		this.knob = knob;
		this.knobDown = knobDown;
		this.base = base;
		setSize(base.getRegionWidth(), base.getRegionHeight());
		knobX = getWidth() / 2;
		addListener(handleListener);
	}

	public void setButtonListener(DirButtonListener listener) {
		buttonListener = listener;
	}

	/**
	 * Drops the press and puts the knob back in the middle, without telling the listener; the
	 * release that follows still reports stop.
	 */
	public void cancel() {
		isDown = false;
		knobX = getWidth() / 2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		batch.draw(base, x, y);
		TextureRegion region = isDown ? knobDown : knob;
		batch.draw(region, x + knobX - region.getRegionWidth() / 2f, y
				+ (getHeight() - region.getRegionHeight()) / 2);
	}

	/** Only called while pressed, so the pressed knob is the one kept on the base. */
	private void moveKnob(float x) {
		float half = knobDown.getRegionWidth() / 2f;
		knobX = MathUtils.clamp(x, half, Math.max(half, getWidth() - half));
	}

	private int direction(float x) {
		return x < getWidth() / 2 ? -1 : 1;
	}

	private InputListener handleListener = new InputListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			isDown = true;
			moveKnob(x);
			dir = direction(x);
			long now = TimeUtils.millis();
			boolean twice = dir == lastDir && now - lastTime <= DOUBLE_TIME;
			// A completed double tap starts a new pair, so a third quick press is slow again.
			lastDir = twice ? 0 : dir;
			lastTime = now;
			if (buttonListener != null) {
				if (twice) {
					buttonListener.doubleDirection(event, x, y, dir);
				} else {
					buttonListener.direction(event, x, y, dir);
				}
			}
			// Returning true makes touchDragged and touchUp reach this listener.
			return true;
		}

		public void touchDragged(InputEvent event, float x, float y,
				int pointer) {
			if (!isDown) {
				return;
			}
			moveKnob(x);
			int newDir = direction(x);
			if (newDir != dir) {
				dir = newDir;
				lastDir = 0;
				if (buttonListener != null) {
					buttonListener.direction(event, x, y, dir);
				}
			}
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			isDown = false;
			knobX = getWidth() / 2;
			if (buttonListener != null) {
				buttonListener.stop(event, x, y);
			}
		}
	};
}
