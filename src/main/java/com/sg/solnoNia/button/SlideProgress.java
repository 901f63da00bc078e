package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * A horizontal slider: the bar, the fill up to the value, and the knob at the end of the fill. The
 * fill image is centred on the bar and its width is the track. Pressing or dragging moves the
 * knob; the listener hears the new value once, on release, when it changed.
 */
public class SlideProgress extends Group {
	private float min = 0, max = 1, step = 0.01f;
	private float value;
	private float downValue;
	private TextureRegion fillRegion;
	private TextureActor knob;
	private SlideListener listener;

	/**
	 * @param bgRegion
	 *            the bar; it sets the slider's size
	 * @param fillRegion
	 *            the part of the bar below the value
	 * @param knobRegion
	 *            the knob
	 */
	public SlideProgress(TextureRegion bgRegion, TextureRegion fillRegion,
			TextureRegion knobRegion) {
		this.fillRegion = fillRegion;
		TextureActor bg = new TextureActor(bgRegion);
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		Fill fill = new Fill();
		fill.setBounds(getTrackX(), (getHeight() - fillRegion.getRegionHeight()) / 2,
				fillRegion.getRegionWidth(), fillRegion.getRegionHeight());
		addActor(fill);
		knob = new TextureActor(knobRegion);
		addActor(knob);
		updateKnob();
		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				downValue = value;
				slideTo(x);
				// Returning true makes touchDragged and touchUp reach this listener.
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				slideTo(x);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				slideTo(x);
				if (value != downValue && listener != null) {
					listener.change(value);
				}
			}
		});
	}

	/**
	 * Sets the range and the step the value snaps to, e.g. setMax(0, 1, 0.01f).
	 */
	public void setMax(float min, float max, float step) {
		this.min = min;
		this.max = max;
		this.step = step;
		setValue(value);
	}

	/**
	 * Moves the knob without telling the listener. The value is snapped to the step and kept in
	 * the range.
	 */
	public void setValue(float value) {
		if (step > 0) {
			value = min + Math.round((value - min) / step) * step;
		}
		this.value = MathUtils.clamp(value, min, max);
		updateKnob();
	}

	public void setListener(SlideListener listener) {
		this.listener = listener;
	}

	private float getTrackX() {
		return (getWidth() - fillRegion.getRegionWidth()) / 2;
	}

	private float getPercent() {
		return max > min ? (value - min) / (max - min) : 0;
	}

	private void slideTo(float x) {
		float percent = MathUtils.clamp((x - getTrackX()) / fillRegion.getRegionWidth(), 0, 1);
		setValue(min + percent * (max - min));
	}

	private void updateKnob() {
		knob.setPosition(getTrackX() + getPercent() * fillRegion.getRegionWidth()
				- knob.getWidth() / 2, (getHeight() - knob.getHeight()) / 2);
	}

	/**
	 * Draws the left part of the fill image, up to the value.
	 */
	private class Fill extends Actor {
		/** Reused for the cut fill. */
		private TextureRegion part = new TextureRegion();

		@Override
		public void draw(Batch batch, float parentAlpha) {
			float percent = getPercent();
			if (percent <= 0) {
				return;
			}
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			float u = fillRegion.getU();
			part.setTexture(fillRegion.getTexture());
			part.setRegion(u, fillRegion.getV(), u + (fillRegion.getU2() - u) * percent,
					fillRegion.getV2());
			batch.draw(part, getX(), getY(), getWidth() * percent, getHeight());
		}
	}

	/**
	 * Hears the value the player set.
	 */
	public interface SlideListener {
		void change(float value);
	}
}
