package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * A one-image button. A press dims alpha and may scale around the centre, and a release restores
 * both; callers add their own ClickListener for the click.
 */
public class TextureButton extends TextureActor {
	/**
	 * Defaults: scale on press to 0.9, with alpha 0.8.
	 */
	protected boolean scaleButton = true;
	protected float scaleValue = 0.9f;
	protected float alpha = 0.8f;

	public TextureButton(TextureRegion region) {
		super(region);
		addListener();
	}

	public TextureButton(TextureRegion region, boolean scaleButton) {
		this(region);
		this.scaleButton = scaleButton;
	}

	public TextureButton(TextureRegion region, float scaleValue) {
		this(region);
		this.scaleValue = scaleValue;
	}

	public TextureButton(TextureRegion region, boolean scaleButton,
			float scaleValue) {
		this(region);
		this.scaleButton = scaleButton;
		this.scaleValue = scaleValue;
	}

	private void addListener() {
		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonDown();
				// Returning true is required to receive touchUp.
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonUp();
			}
		});
	}

	@Override
	public void setRegion(TextureRegion region) {
		super.setRegion(region);
		// A centred origin makes the press scale grow or shrink around the middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	private void buttonDown() {
		getColor().a = alpha;
		if (scaleButton) {
			setScale(scaleValue);
		}
	}

	private void buttonUp() {
		getColor().a = 1;
		setScale(1);
	}

	/**
	 * Alpha used while pressed.
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
}
