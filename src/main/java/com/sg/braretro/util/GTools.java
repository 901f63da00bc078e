package com.sg.braretro.util;

import com.badlogic.gdx.graphics.Color;

public class GTools {

	/**
	 * Reads the int as RGBA8888, red in the top byte: 0xF3D6FFFF is r 0xF3, g 0xD6, b 0xFF, a 0xFF.
	 */
	public static Color getColor(int rgba8888) {
		return new Color(rgba8888);
	}
}
