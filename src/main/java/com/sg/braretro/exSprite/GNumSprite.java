package com.sg.braretro.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.braretro.animation.Releasable;

/**
 * Draws a number with glyphs cut from one strip image. The strip holds the digits 0 to 9 followed
 * by the extra characters given as chars, in that order, all in cells of equal width; "x5" with
 * chars "x" needs a strip "0123456789x". A character that is not in the strip is skipped.
 * <p>
 * space is added between glyphs (negative values overlap them). anchor says where the actor's
 * position lies on the drawn number, on this y-down stage: 0 is the top-left corner; otherwise the
 * bits 16 (right) and 8 (left) pick the x edge, with neither the number is centred on x; bit 2
 * puts y at the top edge, else bit 4 at the bottom edge, else the number is centred on y. So 3 and
 * 6 centre the number below the position and 4 centres it above.
 * <p>
 * The size is the drawn size of the first number; setNum changes the text, not the size.
 */
public class GNumSprite extends Actor implements Releasable {
	private static final String DIGITS = "0123456789";
	private TextureRegion[] glyphs;
	private String chars;
	private String num;
	private float glyphWidth;
	private float glyphHeight;
	private int space;
	private int anchor;

	public GNumSprite(TextureRegion region, int num, int space, byte anchor) {
		this(region, String.valueOf(num), "", space, anchor);
	}

	public GNumSprite(TextureRegion region, String num, String chars, int space, int anchor) {
		this.chars = DIGITS + chars;
		this.space = space;
		this.anchor = anchor;
		int count = this.chars.length();
		glyphs = new TextureRegion[count];
		float u = region.getU();
		float du = (region.getU2() - u) / count;
		for (int i = 0; i < count; i++) {
			TextureRegion glyph = new TextureRegion(region);
			glyph.setU(u + du * i);
			glyph.setU2(u + du * (i + 1));
			glyphs[i] = glyph;
		}
		glyphWidth = region.getRegionWidth() / (float) count;
		glyphHeight = region.getRegionHeight();
		this.num = num;
		setSize(textWidth(), glyphHeight);
	}

	public static GNumSprite getNumSprite(TextureRegion region, int num, int space, byte anchor) {
		return new GNumSprite(region, num, space, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion region, String num, String chars, int space, byte anchor) {
		return new GNumSprite(region, num, chars, space, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion region, int num, String chars, int space, byte anchor) {
		return new GNumSprite(region, String.valueOf(num), chars, space, anchor);
	}

	public void setNum(int num) {
		this.num = String.valueOf(num);
	}

	/** Shows the text as it is, e.g. "120/360" or "x5". */
	public void setNum(String num) {
		this.num = num;
	}

	/** Width of the current text: glyphs that are in the strip, with space between them. */
	private float textWidth() {
		int n = 0;
		for (int i = 0; i < num.length(); i++)
			if (chars.indexOf(num.charAt(i)) >= 0)
				n++;
		return n == 0 ? 0 : n * glyphWidth + (n - 1) * space;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float width = textWidth();
		float x = 0, y = 0;
		if (anchor != 0) {
			if ((anchor & 16) != 0)
				x = -width;
			else if ((anchor & 8) == 0)
				x = -width / 2;
			if ((anchor & 2) == 0)
				y = (anchor & 4) != 0 ? -glyphHeight : -glyphHeight / 2;
		}
		for (int i = 0; i < num.length(); i++) {
			int index = chars.indexOf(num.charAt(i));
			if (index < 0)
				continue;
			// Glyphs are placed in local space, so scale and rotation turn about the actor's origin.
			batch.draw(glyphs[index], getX() + x, getY() + y, getOriginX() - x, getOriginY() - y, glyphWidth,
					glyphHeight, getScaleX(), getScaleY(), getRotation());
			x += glyphWidth + space;
		}
	}

	/** Stops its actions and leaves its parent. */
	@Override
	public void free() {
		clearActions();
		remove();
	}
}
