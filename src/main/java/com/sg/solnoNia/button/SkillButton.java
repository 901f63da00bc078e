package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.solnoNia.listener.CheckUpListener;

/**
 * A skill icon with a cooldown. A release over the button runs the listener's up when its check
 * passes, and then the cooldown starts: the cooldown image covers the icon as a sector that
 * sweeps away as the seconds run out. The button takes no touches while cooling down or paused.
 */
public class SkillButton extends Actor {
	private TextureRegion region;
	private TextureRegion downRegion;
	private CircularProgress cdProgress;
	private CheckUpListener checkuplistener;
	/** Cooldown length in seconds. */
	private int endTimer;
	/** Seconds left of the running cooldown, 0 when ready. */
	private float timer;
	private boolean pause;
	private boolean isDown;
	private boolean over;

	/**
	 * @param region
	 *            the skill icon
	 * @param cdRegion
	 *            drawn over the icon as the cooldown sector
	 * @param downRegion
	 *            drawn over the icon while pressed
	 */
	public SkillButton(TextureRegion region, TextureRegion cdRegion,
			TextureRegion downRegion) {
		this.region = region;
		this.downRegion = downRegion;
		cdProgress = new CircularProgress(cdRegion, true, true);
		setSize(region.getRegionWidth(), region.getRegionHeight());
		addListener(handleListener);
	}

	/**
	 * Sets the cooldown in seconds, used from the next skill on.
	 */
	public void setEndTimer(int endTimer) {
		this.endTimer = endTimer;
	}

	public void setCheckuplistener(CheckUpListener listener) {
		checkuplistener = listener;
	}

	/**
	 * While paused the cooldown stands still and touches are refused.
	 */
	public void setPause(boolean pause) {
		this.pause = pause;
	}

	/**
	 * Clears the press state.
	 */
	public void cancel() {
		isDown = false;
		over = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!pause && timer > 0) {
			timer = Math.max(0, timer - delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		batch.draw(region, x, y);
		if (isDown && over) {
			batch.draw(downRegion, x + (getWidth() - downRegion.getRegionWidth()) / 2,
					y + (getHeight() - downRegion.getRegionHeight()) / 2);
		}
		if (timer > 0) {
			cdProgress.setPosition(x + (getWidth() - cdProgress.getWidth()) / 2,
					y + (getHeight() - cdProgress.getHeight()) / 2);
			cdProgress.getColor().set(color);
			cdProgress.setPercent(timer / endTimer);
			cdProgress.draw(batch, parentAlpha);
		}
	}

	private InputListener handleListener = new InputListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if (pause || timer > 0) {
				return false;
			}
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
			// A press dropped by cancel() does nothing on release.
			if (!isDown) {
				return;
			}
			isDown = false;
			if (hit(x, y, false) != null && checkuplistener != null) {
				if (checkuplistener.check(event, x, y, pointer, button)) {
					checkuplistener.up(event, x, y, pointer, button);
					timer = endTimer;
				}
			}
		}
	};
}
