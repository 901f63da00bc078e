/*
 * Draws one texture region as an actor that turns gray while it is pressed and the pointer is over
 * it. A release goes to the CheckUpListener only if the pointer is still over the button and the
 * listener's check accepts it. The inner InputListener keeps the pressed and hover flags that both
 * draw and touchUp read.
 */
package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.solnoNia.listener.CheckUpListener;

public class AttackButton extends Actor {
	private CheckUpListener checkuplistener;
	private TextureRegion region;

	public AttackButton() {
		// The field initializer for handleListener runs before this constructor body, so the
		// listener added here is never null.
		addListener(handleListener);
	}

	public AttackButton(TextureRegion region) {
		this();
		this.region = region;
		setSize();
	}

	private void setSize() {
		if (region != null) {
			setSize(region.getRegionWidth(), region.getRegionHeight());
		}
	}

	public void setCheckuplistener(CheckUpListener listener) {
		checkuplistener = listener;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
		setSize();
	}

	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		float x = getX();
		float y = getY();
		// Gray replaces the color and alpha set above, so the parentAlpha fade does not apply
		// while the button is pressed.
		if (isGray()) {
			batch.setColor(Color.GRAY);
		}
		if (region != null) {
			batch.draw(region, x, y);
		}
	}

	private boolean isDown;
	private boolean over;

	private boolean isGray() {
		return isDown && over;
	}

	/**
	 * Clearing both flags stops the gray tint, and no later release fires until the pointer enters
	 * again.
	 */
	public void cancel() {
		isDown = false;
		over = false;
	}

	private InputListener handleListener = new InputListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			isDown = true;
			return true;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			isDown = false;
			if (over && checkuplistener != null) {
				if (checkuplistener.check(event, x, y, pointer, button)) {
					checkuplistener.up(event, x, y, pointer, button);
				}
			}
		}

		public void enter(InputEvent event, float x, float y, int pointer,
				Actor fromActor) {
			over = true;
		}

		public void exit(InputEvent event, float x, float y, int pointer,
				Actor toActor) {
			over = false;
		}

	};
}
