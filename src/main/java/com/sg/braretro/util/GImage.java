package com.sg.braretro.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** An Image of one region, open for subclasses that override act. */
public class GImage extends Image {

	public GImage(TextureRegion region) {
		super(region);
	}
}
