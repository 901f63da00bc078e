// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package com.unicom.dcLoader;

import android.app.Activity;

/**
 * CUCC (unicom) billing. There is no carrier here: every purchase answers result 2 (fail).
 */
public class Utils {

	/** Billing result; arg1 1 success, 2 fail (arg3 the reason), 3 cancel. */
	public interface UnipayPayResultListener {
		void PayResult(String arg0, int arg1, int arg2, String arg3);
	}

	private static Utils instances = new Utils();

	public static Utils getInstances() {
		return instances;
	}

	/** Answers fail at once: the purchase stays unpaid. */
	public void pay(Activity activity, String pointName, UnipayPayResultListener listener) {
		listener.PayResult(pointName, 2, 0, "no carrier billing");
	}
}
