/*
 * A group button whose first child is a TextureActor background that sets the group's size and
 * centered origin. Pressing lowers the group's alpha to alpha and, when scaleButton is set, scales
 * it to scaleValue around that origin. Releasing restores full alpha and scale 1. The id is stored
 * for callers and not used here.
 */
package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class GroupButton extends Group {
	private int id;
	private TextureActor bg;
	protected boolean scaleButton = true;
	protected float alpha = 0.8f;
	protected float scaleValue = 0.9f;

	public GroupButton() {
		bg = new TextureActor();
		addActor(bg);
		addListener();
	}

	public GroupButton(TextureRegion region) {
		this();
		setRegion(region);
	}

	public GroupButton(TextureRegion region, boolean scaleButton) {
		this();
		setRegion(region);
		this.scaleButton = scaleButton;
	}

	public GroupButton(TextureRegion region, float alpha) {
		this();
		setRegion(region);
		this.alpha = alpha;
	}

	public GroupButton(TextureRegion region, float scaleValue, float alpha) {
		this();
		setRegion(region);
		this.scaleValue = scaleValue;
		this.alpha = alpha;
	}

	public GroupButton(TextureRegion region, float scaleValue,
			boolean scaleButton) {
		this();
		setRegion(region);
		this.scaleButton = scaleButton;
		this.scaleValue = scaleValue;
	}

	/**
	 * touchDown returns true so that this listener also gets the matching touchUp, which undoes
	 * the press effect.
	 */
	private void addListener() {
		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonDown();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonUp();
			}
		});
	}

	public void setRegion(TextureRegion region) {
		// A null region leaves the background, size and origin unchanged.
		if (region != null) {
			bg.setRegion(region);
			float imgw = region.getRegionWidth();
			float imgh = region.getRegionHeight();
			setSize(imgw, imgh);
			setOrigin(imgw / 2, imgh / 2);
		}
	}

	private void buttonDown() {
		getColor().a = alpha;
		if (scaleButton) {
			setScale(scaleValue);
		}
	}

	private void buttonUp() {
		getColor().a = 1;
		// The scale is reset to 1 even when scaleButton is false.
		setScale(1);
	}

	public void setScaleButton(boolean scaleButton) {
		this.scaleButton = scaleButton;
	}

	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void addActor(Actor actor, float x, float y) {
		actor.setPosition(x, y);
		addActor(actor);
	}

	public void changeBg(TextureActor actor) {
		if (actor != null) {
			this.removeActor(bg);
			this.bg = actor;
			// Index 0 keeps the new background beneath the other children. Size and origin then
			// follow the actor's current size, not a region.
			this.addActorAt(0, bg);
			float imgw = actor.getWidth();
			float imgh = actor.getHeight();
			setSize(imgw, imgh);
			setOrigin(imgw / 2, imgh / 2);
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
