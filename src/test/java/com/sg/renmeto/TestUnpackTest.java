/*
 * Builds an 8x4 PNG with a red left half and a blue right half, plus a libGDX atlas text
 * describing four 3x2 regions on it. It runs the unpacker's main on the .pack path, then reads
 * back the PNGs written into a folder named after the pack. Regions with index -1 keep their name,
 * while indexed frames get "_" and the index appended.
 */
package com.sg.renmeto;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The atlas unpacker cuts each region of a pack into its own PNG, as its command line runs it. */
public class TestUnpackTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void unpacksEveryRegionIntoItsOwnPng() throws Exception {
		BufferedImage page = new BufferedImage(8, 4, BufferedImage.TYPE_INT_ARGB);
		// Columns 0–3 are red and 4–7 are blue, so a region's colour shows which half it was cut
		// from.
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 4; y++)
				page.setRGB(x, y, (x < 4 ? Color.RED : Color.BLUE).getRGB());
		ImageIO.write(page, "PNG", new File(dir.getRoot(), "ui.png"));
		// The text starts with a blank line before the page name, as the libGDX atlas format lays
		// out pages.
		String atlas = "\nui.png\nsize: 8,4\nformat: RGBA8888\nfilter: Nearest,Nearest\nrepeat: none\n"
				+ region("left", 0, -1) + region("right", 4, -1) + region("walk", 0, 0) + region("walk", 4, 1);
		Files.write(new File(dir.getRoot(), "ui.pack").toPath(), atlas.getBytes(StandardCharsets.UTF_8));

		com.sg.renmeto.Test.main(new String[] { new File(dir.getRoot(), "ui.pack").getPath() });

		BufferedImage left = ImageIO.read(new File(dir.getRoot(), "ui/left.png"));
		BufferedImage right = ImageIO.read(new File(dir.getRoot(), "ui/right.png"));
		// The output size comes from the region's size entry, 3 by 2.
		assertEquals(3, left.getWidth());
		assertEquals(2, left.getHeight());
		assertEquals(Color.RED.getRGB(), left.getRGB(0, 0));
		// Pixel (2,1) of right is page pixel (6,2), which lies in the blue half.
		assertEquals(Color.BLUE.getRGB(), right.getRGB(2, 1));
		assertEquals("each frame of an animation keeps its own file", Color.RED.getRGB(),
				ImageIO.read(new File(dir.getRoot(), "ui/walk_0.png")).getRGB(0, 0));
		assertEquals(Color.BLUE.getRGB(), ImageIO.read(new File(dir.getRoot(), "ui/walk_1.png")).getRGB(0, 0));
	}

	private static String region(String name, int x, int index) {
		// Every region sits at y 1 with size 3x2: x 0 falls in the red half and x 4 in the blue
		// half.
		return name + "\n  rotate: false\n  xy: " + x + ", 1\n  size: 3, 2\n  orig: 3, 2\n  offset: 0, 0\n  index: " + index + "\n";
	}
}
