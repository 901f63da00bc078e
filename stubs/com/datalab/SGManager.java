// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package com.datalab;

import android.app.Activity;

/**
 * The channel config service. Each key's value comes from a local setting, the system property
 * datalab.&lt;key&gt; (e.g. -Ddatalab.ab=1); a key with none set answers null.
 */
public class SGManager {

	/** Answers success: the (empty) config is ready at once. */
	public static void init(Activity activity, SGInitCallback callback) {
		callback.success();
	}

	public static String getResult(String key) {
		return System.getProperty("datalab." + key);
	}

	public static void resetPay(Activity activity) {
	}
}
