// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package cn.egame.terminal.paysdk;

import java.util.Map;

import android.app.Activity;

/**
 * CTCC (egame) billing. There is no carrier here: every purchase answers payFailed.
 */
public class EgamePay {

	/** Answers payFailed at once: the purchase stays unpaid. */
	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		listener.payFailed(params, -1);
	}
}
