// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package com.datalab;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;

/**
 * The channel config service. It holds no values unless a test sets them with setResult, so
 * getResult answers null for every key until then.
 */
public class SGManager {

	private static Map<String, String> results = new HashMap<String, String>();

	/** Answers success: the (empty) config is ready at once. */
	public static void init(Activity activity, SGInitCallback callback) {
		callback.success();
	}

	public static String getResult(String key) {
		return results.get(key);
	}

	/** For tests: sets the config value for key (null clears it). */
	public static void setResult(String key, String value) {
		results.put(key, value);
	}

	public static void resetPay(Activity activity) {
	}
}
