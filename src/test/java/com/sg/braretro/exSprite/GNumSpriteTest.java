/*
 * Draws GNumSprite numbers through a mocked Batch that records each glyph's strip cell and
 * position, then checks the sprite's size, digits and anchoring. draw() turns a glyph's U offset
 * into a cell index, and digits() joins those indices into a string.
 */
package com.sg.braretro.exSprite;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.kbz.tools.Tools;
import com.sg.GdxTest;

/** A number drawn from a digit strip, as the gold counter (image 233, space -2) shows it. */
public class GNumSpriteTest extends GdxTest {
	private final List<float[]> drawn = new ArrayList<float[]>();

	@Test
	public void drawsEachDigitFromItsCellAtTheAnchor() throws Exception {
		boot();
		TextureRegion strip = Tools.getImage(233);
		GNumSprite gold = GNumSprite.getNumSprite(strip, 1204, -2, (byte) 3);
		// There are four 14-wide cells with -2 spacing across three gaps: 4*14 - 3*2 = 50 wide and
		// 22 high.
		assertEquals(4 * 14 - 3 * 2, gold.getWidth(), 0);
		assertEquals(22, gold.getHeight(), 0);
		gold.setPosition(100, 15);
		draw(gold, strip);
		assertEquals("1204", digits());
		// With anchor 3 the first digit starts half the width left of x (100 - 25), and each next
		// digit is 14 - 2 = 12 further right.
		assertEquals(100 - 25, drawn.get(0)[1], 0.01f);
		assertEquals(100 - 25 + 12, drawn.get(1)[1], 0.01f);
		assertEquals(15, drawn.get(0)[2], 0.01f);

		gold.setNum(56);
		draw(gold, strip);
		assertEquals("56", digits());
		// After setNum(56) the width is 2*14 - 2 = 26, so the first digit now starts at 100 - 13.
		assertEquals(100 - 13, drawn.get(0)[1], 0.01f);

		TextureRegion times = Tools.getImage(478);
		GNumSprite right = GNumSprite.getNumSprite(times, "x7", "x", 0, (byte) 16);
		right.setPosition(200, 50);
		draw(right, times);
		// "x" is drawn from cell 10 of the times strip and 7 from cell 7, which digits() joins as
		// "107". With anchor 16 the glyphs sit 32 left of and 12 below the position.
		assertEquals("107", digits());
		assertEquals(200 - 32, drawn.get(0)[1], 0.01f);
		assertEquals(50 - 12, drawn.get(0)[2], 0.01f);
	}

	/** Records each glyph as {cell index, x, y}; the strip's cells are 1/count of its width. */
	private void draw(GNumSprite sprite, TextureRegion strip) {
		drawn.clear();
		Batch batch = mock(Batch.class);
		doAnswer(i -> {
			TextureRegion g = i.getArgument(0);
			// Each glyph spans one cell in U, so dividing its offset from the strip's start by
			// that span gives the index. For example, an offset of 2.0001 cells rounds to 2.
			float cell = g.getU2() - g.getU();
			drawn.add(new float[] { Math.round((g.getU() - strip.getU()) / cell), i.getArgument(1), i.getArgument(2) });
			return null;
		}).when(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), anyFloat(), anyFloat(), anyFloat());
		// The callback catches only the ten-float Batch.draw overload, whose second and third
		// arguments are x and y.
		sprite.draw(batch, 1);
	}

	private String digits() {
		StringBuilder s = new StringBuilder();
		for (float[] d : drawn)
			s.append((int) d[0]);
		return s.toString();
	}
}
