package com.kbz.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Measures the time between timeBegin and timeEnd.
 */
public class DebugTools {

	private static long beginTime;

	public static void timeBegin() {
		beginTime = TimeUtils.millis();
	}

	/** Logs the milliseconds since the last timeBegin. */
	public static void timeEnd() {
		Gdx.app.log("GDX", "DebugTools.timeEnd() " + TimeUtils.timeSinceMillis(beginTime) + " ms");
	}
}
