package com.sg.solnoNia.button;

import com.kbz.tools.Tools;

/**
 * A CircularProgress built from an image id, sweeping clockwise from twelve o'clock, that takes
 * the percentage as a whole number.
 */
public class ProgressCircle extends CircularProgress {

	public ProgressCircle(int resId) {
		super(Tools.getImage(resId), true, true);
	}

	/**
	 * 0..100; for example 99 shows all but a thin sector.
	 */
	public void setPercentage(int percentage) {
		setPercent(percentage / 100f);
	}
}
