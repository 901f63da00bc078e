package com.sg.braretro.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.braretro.util.GUI;

/**
 * Text in one BitmapFont, laid out inside the actor's size by the alignment and tinted by the
 * actor's colour. Colour tags such as [RED] are read when the font has markup enabled.
 */
public class GTextActor extends Label {

	/** Uses the default font (GUI.getDefaultFont). */
	public GTextActor() {
		this(GUI.getDefaultFont());
	}

	public GTextActor(BitmapFont font) {
		this(font, "", false);
	}

	/** @param wrap whether lines wrap at the actor's width. */
	public GTextActor(BitmapFont font, String text, boolean wrap) {
		super(text, new LabelStyle(font, Color.WHITE));
		setWrap(wrap);
	}

	/**
	 * Scales the font for this actor so one line is size pixels high. The font itself is not
	 * changed, so actors sharing it keep their own sizes.
	 */
	public void setFontSzie(int size) {
		BitmapFont font = getStyle().font;
		setFontScale(size / (font.getLineHeight() / font.getScaleY()));
	}
}
