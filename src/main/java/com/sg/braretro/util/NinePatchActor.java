package com.sg.braretro.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a nine-patch stretched to the actor's current size, so size actions resize it.
 */
public class NinePatchActor extends Actor {
	private NinePatch patch;

	/**
	 * left, right, top and bottom are the edge insets of the image that keep their size when the
	 * patch is stretched; top is the image's upper edge as it is shown.
	 */
	public static NinePatch creatNinePatch(TextureRegion region, int left, int right, int top, int bottom) {
		if (!region.isFlipY())
			return new NinePatch(region, left, right, top, bottom);
		// A region flipped for the y-down stage is cut from an unflipped copy. NinePatch puts its
		// "bottom" row at the smallest y, which is the top of the screen here, so the image's top
		// row goes there, each piece flipped back upright.
		TextureRegion image = new TextureRegion(region);
		image.flip(false, true);
		int width = image.getRegionWidth();
		int height = image.getRegionHeight();
		int[] xs = { 0, left, width - right };
		int[] ws = { left, width - left - right, right };
		int[] ys = { height - bottom, top, 0 };
		int[] hs = { bottom, height - top - bottom, top };
		TextureRegion[] patches = new TextureRegion[9];
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				if (ws[col] <= 0 || hs[row] <= 0)
					continue;
				TextureRegion piece = new TextureRegion(image, xs[col], ys[row], ws[col], hs[row]);
				piece.flip(false, true);
				patches[row * 3 + col] = piece;
			}
		}
		return new NinePatch(patches);
	}

	public NinePatchActor(NinePatch patch, float x, float y, float width, float height) {
		this.patch = patch;
		setBounds(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		patch.draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
	}
}
