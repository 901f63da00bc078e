// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

/**
 * UC pay. There is no SDK here: every purchase answers onErrorResponse and stays unpaid.
 */
public class SDKCore {

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
		listener.onErrorResponse(new SDKError(-1, "no UC pay"));
	}
}
