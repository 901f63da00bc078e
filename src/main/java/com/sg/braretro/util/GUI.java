package com.sg.braretro.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public class GUI {
	private static BitmapFont defaultFont;

	/**
	 * libGDX's built-in font, flipped for the y-down stage. Created on first use and shared.
	 */
	public static BitmapFont getDefaultFont() {
		if (defaultFont == null)
			defaultFont = new BitmapFont(true);
		return defaultFont;
	}

	/** A label in the given colour, drawn with the default font. */
	public static Label creatLabel(String text, Color color) {
		return new Label(text, new LabelStyle(getDefaultFont(), color));
	}
}
