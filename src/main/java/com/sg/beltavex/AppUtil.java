package com.sg.beltavex;

import android.app.Activity;

/**
 * Activity helpers for the back key and for the channels whose exit ends the process here.
 */
public class AppUtil {

	/**
	 * Called first by AndroidLauncher.onBackPressed. No caller reads a result or relies on an
	 * effect, so it checks nothing and changes nothing.
	 */
	public static void checkInfo(Activity activity) {
	}

	/** Finishes the activity, then ends the process. */
	public static void exitGameProcess(Activity activity) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
