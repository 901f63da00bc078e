// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package org.ci;

import android.app.Activity;

/**
 * Hooks called around the carrier billing; they have nothing to do without the SDK.
 */
public class lqap {

	public static void dm(Activity activity) {
	}

	public static void cc() {
	}

	public static void dd(int resultCode, String billingIndex) {
	}
}
