package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A button with an up and a down image, and optionally a checked image. The image actor stays at
 * child index 0, so children that callers add draw on top of it and move with the button.
 */
public class TouchButton extends Group {
	private int id;
	private boolean checked;
	private TextureRegion up, down, checkedRegion;
	private TextureActor bg;
	private ClickListener clickListener;

	public TouchButton(TextureRegion up, TextureRegion down) {
		this(up, down, null);
	}

	public TouchButton(TextureRegion up, TextureRegion down,
			TextureRegion checked) {
		this.up = up;
		this.down = down;
		this.checkedRegion = checked;
		bg = new TextureActor(up);
		addActor(bg);
		// The button takes the up image's size.
		setSize(bg.getWidth(), bg.getHeight());
		clickListener = new ClickListener();
		addListener(clickListener);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		bg.setRegion(getRegion());
		super.draw(batch, parentAlpha);
	}

	/**
	 * Down while pressed with the pointer over the button, else checked when set and an image
	 * exists for it, else up.
	 */
	private TextureRegion getRegion() {
		if (clickListener.isVisualPressed()) {
			return down;
		}
		if (checked && checkedRegion != null) {
			return checkedRegion;
		}
		return up;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
