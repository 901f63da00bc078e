// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package cn.cmgame.billing.api;

import android.app.Activity;

/**
 * CMCC carrier billing. There is no carrier here: billing answers result code 2 (fail), exit
 * answers onConfirmExit.
 */
public class GameInterface {

	/** Billing result; resultCode 1 success, 2 fail (arg2 the reason), 3 cancel. */
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg2);
	}

	/** Answer of the exit question. */
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
	}

	/** Answers fail at once: the purchase stays unpaid. */
	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(2, billingIndex, "no carrier billing");
	}

	/** The exit was asked for by the player, so it is confirmed. */
	public static void exit(Activity activity, GameExitCallback callback) {
		callback.onConfirmExit();
	}
}
