// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package com.datalab;

import android.app.Activity;

/**
 * The channel config service. It holds no values, so getResult answers null for every key.
 */
public class SGManager {

	/** Answers success: the (empty) config is ready at once. */
	public static void init(Activity activity, SGInitCallback callback) {
		callback.success();
	}

	public static String getResult(String key) {
		return null;
	}

	public static void resetPay(Activity activity) {
	}
}
