package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.solnoNia.listener.CheckUpListener;

/**
 * The kill-move button: a gauge behind the icon fills from the bottom as points come in, 100
 * points filling it. Whether the move may fire is the listener's check; a release fires up only
 * while the pointer is still over the button.
 */
public class KillButton extends Actor {
	private static final int MAX = 100;
	private TextureRegion region;
	private HelioProgressActor gauge;
	private CheckUpListener uplistener;
	private int value;
	private boolean isDown;
	private boolean over;

	/**
	 * @param region
	 *            the icon, drawn centred over the gauge
	 * @param gaugeRegion
	 *            the gauge image
	 */
	public KillButton(TextureRegion region, TextureRegion gaugeRegion) {
		this.region = region;
		gauge = new HelioProgressActor(gaugeRegion);
		// The gauge image has a 2 pixel rim at the top and a 10 pixel base at the bottom.
		gauge.setTB(2, 10);
		setSize(Math.max(region.getRegionWidth(), gauge.getWidth()),
				Math.max(region.getRegionHeight(), gauge.getHeight()));
		addListener(handleListener);
	}

	public void setUplistener(CheckUpListener listener) {
		uplistener = listener;
	}

	/**
	 * Adds points to the gauge; it stops at 100.
	 */
	public void addValue(int add) {
		value = Math.min(MAX, value + add);
		gauge.setPercentage(value * 100 / MAX);
	}

	/**
	 * Empties the gauge.
	 */
	public void reset() {
		value = 0;
		gauge.setPercentage(0);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		gauge.setPosition(getX() + (getWidth() - gauge.getWidth()) / 2,
				getY() + (getHeight() - gauge.getHeight()) / 2);
		gauge.getColor().set(getColor());
		gauge.draw(batch, parentAlpha);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Pressed while the pointer is over it, the icon is drawn gray.
		if (isDown && over) {
			batch.setColor(Color.GRAY);
		}
		batch.draw(region, getX() + (getWidth() - region.getRegionWidth()) / 2,
				getY() + (getHeight() - region.getRegionHeight()) / 2);
	}

	private InputListener handleListener = new InputListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			isDown = true;
			over = true;
			// Returning true is what makes touchUp reach this listener.
			return true;
		}

		public void touchDragged(InputEvent event, float x, float y,
				int pointer) {
			over = hit(x, y, false) != null;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			isDown = false;
			// A release after the pointer has left does nothing, and up only runs if check
			// returns true.
			if (hit(x, y, false) != null && uplistener != null) {
				if (uplistener.check(event, x, y, pointer, button)) {
					uplistener.up(event, x, y, pointer, button);
				}
			}
		}
	};
}
