package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A gauge that fills its image from the bottom up. The top and bottom margins set by setTB lie
 * outside the filling part: the bottom margin always shows, and the top margin shows only when
 * full.
 */
public class HelioProgressActor extends Actor {
	private TextureRegion region;
	/** Reused for the visible part. */
	private TextureRegion part = new TextureRegion();
	private int top, bottom;
	private int percentage;

	public HelioProgressActor(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	/**
	 * Margins in pixels at the top and the bottom of the image.
	 */
	public void setTB(int top, int bottom) {
		this.top = top;
		this.bottom = bottom;
	}

	/**
	 * 0..100, kept in that range.
	 */
	public void setPercentage(int percentage) {
		this.percentage = MathUtils.clamp(percentage, 0, 100);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float h = getHeight();
		// The shown part starts this far down from the image's top edge, as a fraction of the
		// height: with height 100, margins 2 and 10 and 50 percent, 0.46.
		float cut = (top + (h - top - bottom) * (1 - percentage / 100f)) / h;
		float v = region.getV();
		float v2 = region.getV2();
		// Batch.draw puts v at local y h and v2 at local y 0; the image's top row is the smaller
		// of the two, whichever way the stage's y axis points.
		float vCut = Math.min(v, v2) + Math.abs(v2 - v) * cut;
		float sx = getScaleX();
		float sy = getScaleY();
		float x = getX() + getOriginX() * (1 - sx);
		float y = getY() + getOriginY() * (1 - sy);
		part.setTexture(region.getTexture());
		if (v < v2) {
			// The image's top is at local y h, so the shown part runs from 0 up.
			part.setRegion(region.getU(), vCut, region.getU2(), v2);
			batch.draw(part, x, y, getWidth() * sx, (1 - cut) * h * sy);
		} else {
			// The image's top is at local y 0, so the shown part runs from cut down to h.
			part.setRegion(region.getU(), v, region.getU2(), vCut);
			batch.draw(part, x, y + cut * h * sy, getWidth() * sx, (1 - cut) * h * sy);
		}
	}
}
