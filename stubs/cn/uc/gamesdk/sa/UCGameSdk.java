// Stand-in for an outside SDK that no registry serves, written from its callers (SGUnity), not from the vendor's code.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

/**
 * UC game SDK. There is no SDK here: init, callbacks and lifecycle events are accepted and
 * do nothing; exit answers code 10 (exit) unless a test chose another answer.
 */
public class UCGameSdk {

	private static UCGameSdk sdk = new UCGameSdk();
	private static int exitCode = 10;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void setCallback(int type, SDKCallbackListener listener) {
	}

	public void setCallback(int type, UCCallbackListener<String> listener) {
	}

	public void init(Activity activity, Bundle data) {
	}

	public void lifeCycle(Activity activity, ActivityLifeCycle lifeCycle) {
	}

	/** For tests: the code exit answers, 10 exit or any other code cancel. */
	public static void setExitCode(int code) {
		exitCode = code;
	}

	/** The exit was asked for by the player, so it answers 10 (exit) at once, or the code a test set. */
	public void exit(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(exitCode, "exit");
	}
}
