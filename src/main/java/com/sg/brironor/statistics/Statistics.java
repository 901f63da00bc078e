package com.sg.brironor.statistics;

import java.util.concurrent.Callable;

import android.app.Activity;
import android.util.Log;

/**
 * Statistics hooks of the channel wrapper. No statistics SDK ships with the project, so each
 * call only logs under the tag "Statistics"; the Callables (config switches) are not read.
 */
public class Statistics {

	private static final String TAG = "Statistics";

	public static void init(Activity activity) {
		Log.d(TAG, "init");
	}

	public static void init(Activity activity, Callable<String> config) {
		Log.d(TAG, "init config");
	}

	public static void initRTSDK(Activity activity, Callable<String> config) {
		Log.d(TAG, "initRTSDK");
	}

	public static void initBaidu(Activity activity, Callable<String> config) {
		Log.d(TAG, "initBaidu");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}
}
