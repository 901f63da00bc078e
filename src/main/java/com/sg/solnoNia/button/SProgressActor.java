package com.sg.solnoNia.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A horizontal bar: the background, and over it the foreground cut to value/max from the left.
 * The foreground is centred on the background. Scale stretches the whole bar from its origin, so
 * setScaleX(0.5f) draws a bar half as long.
 */
public class SProgressActor extends Actor {
	private TextureRegion regionBg;
	private TextureRegion regionFg;
	/** Reused for the cut foreground. */
	private TextureRegion part = new TextureRegion();
	private float percent;

	public SProgressActor(TextureRegion regionBg, TextureRegion regionFg) {
		this.regionBg = regionBg;
		this.regionFg = regionFg;
		setSize(regionBg.getRegionWidth(), regionBg.getRegionHeight());
	}

	/**
	 * For example value 30 and max 120 fill a quarter of the bar. The fill is kept within 0..1.
	 */
	public void setValue(int value, int max) {
		percent = max <= 0 ? 0 : MathUtils.clamp(value / (float) max, 0, 1);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float sx = getScaleX();
		float sy = getScaleY();
		float x = getX() + getOriginX() * (1 - sx);
		float y = getY() + getOriginY() * (1 - sy);
		batch.draw(regionBg, x, y, getWidth() * sx, getHeight() * sy);
		if (percent <= 0) {
			return;
		}
		float fgW = regionFg.getRegionWidth();
		float fgH = regionFg.getRegionHeight();
		float fx = (getWidth() - fgW) / 2;
		float fy = (getHeight() - fgH) / 2;
		// Only the left part of the foreground's texture is used, so the fill is cut, not
		// squeezed.
		float u = regionFg.getU();
		part.setTexture(regionFg.getTexture());
		part.setRegion(u, regionFg.getV(), u + (regionFg.getU2() - u) * percent,
				regionFg.getV2());
		batch.draw(part, x + fx * sx, y + fy * sy, fgW * percent * sx, fgH * sy);
	}
}
