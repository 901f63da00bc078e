package com.sg.solnoNia.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Touch callbacks of a shape: a click, and each tap with its count.
 */
public interface TouchListener {

	public void clicked(InputEvent event, float x, float y);

	/**
	 * @param count
	 *            taps in a row, 2 for the second tap of a double tap
	 */
	public void tap(InputEvent event, float x, float y, int count, int pointer, int button);
}
