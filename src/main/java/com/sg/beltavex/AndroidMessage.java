/*
 * Implements the game's platform message interface for Android: each UI or payment request becomes
 * an android.os.Message carrying one of the M_ codes and is handed to AndroidLauncher.putMessage.
 * Queries are answered directly from the launcher's fields or its PayManage. Requests are
 * asynchronous, so they return before the dialog, toast or payment starts.
 */
package com.sg.beltavex;

import android.os.Build;
import android.os.Message;

import com.sg.braretro.message.GDialog;
import com.sg.braretro.message.GMessageInterface;

public class AndroidMessage implements GMessageInterface{

	/**
	 * Message.what codes; AndroidLauncher's handler switches on these values, so both sides must
	 * change together.
	 */
	public static final int M_SEND = 1;
	public static final int M_DIALOG = 2;
	public static final int M_DIALOG_STRING = 3;
	public static final int M_EXIT = 4;
	public static final int M_MORE_GAME = 5;
	public static final int M_TOAST = 6;
	public static final int M_PAUSE_GAME = 7;
	public static final int M_ERROR = 8;
	public static final int M_CALL = 9;
	
	public AndroidMessage() {
		String hardware = Build.HARDWARE;
		// Records a marker when the uppercased hardware name contains the HELIO constant; extend()
		// returns it, and an empty string otherwise.
		if(hardware!=null&&hardware.toUpperCase().contains(HELIO))helio = "Helio";
	}
	
	@Override
	public void sendMessage(int id) {
		// Message.obtain reuses a pooled instance; arg1 carries the purchase id, which the handler
		// passes to payManage.pay.
		Message msg = Message.obtain();
		msg.what = M_SEND;
		msg.arg1 = id;
		AndroidLauncher.putMessage(msg);
	}

	@Override
	public void showDialog(GDialog dialog) {
		Message msg = Message.obtain();
		msg.what = M_DIALOG;
		msg.obj = dialog;
		AndroidLauncher.putMessage(msg);
	}

	@Override
	public void showDialog(String string) {
		Message msg = Message.obtain();
		msg.what = M_DIALOG_STRING;
		msg.obj = string;
		AndroidLauncher.putMessage(msg);
	}

	@Override
	public void exit() {
		Message msg = Message.obtain();
		msg.what = M_EXIT;
		AndroidLauncher.putMessage(msg);
	}

	@Override
	public void moreGame() {
		Message msg = Message.obtain();
		msg.what = M_MORE_GAME;
		AndroidLauncher.putMessage(msg);
	}

	@Override
	public void showToast(String string, int duration) {
		Message msg = Message.obtain();
		msg.what = M_TOAST;
		msg.arg1 = duration;
		msg.obj = string;
		AndroidLauncher.putMessage(msg);
	}

	@Override
	public void gamePause() {
		Message msg = Message.obtain();
		msg.what = M_PAUSE_GAME;
		AndroidLauncher.putMessage(msg);
	}

	@Override
	public void vibrator(long[] pattern, int repeat) {
	}

	@Override
	public boolean isMusicEnable() {
		return false;
	}

	@Override
	public int error() {
		Message msg = Message.obtain();
		msg.what = M_ERROR;
		AndroidLauncher.putMessage(msg);
		// Returns 0 at once; the error dialog appears later, when the handler runs.
		return 0;
	}

	@Override
	public int canalId() {
		// The delegating queries dereference the launcher or its PayManage directly, so they throw
		// NullPointerException before AndroidLauncher.onCreate has run.
		return AndroidLauncher.getPayManage().getValue();
	}
	
	@Override
	public String getAppVersionName() {
		return AndroidLauncher.getMe().versionName;
	}
	
	@Override
	public String getAppName() {
		return AndroidLauncher.getMe().appName;
	}
	
	@Override
	public int getMultiPag() {
		return AndroidLauncher.getPayManage().getMultiPag();
	}
	
	@Override
	public int simId() {
		return AndroidLauncher.getMe().simId;
	}

	@Override
	public boolean moreGameShow() {
		return AndroidLauncher.getPayManage().moreGameShow();
	}

	@Override
	public boolean exitGameShow() {
		return AndroidLauncher.getPayManage().exitGameShow();
	}

	private static final String HELIO = "MT6755";
	private static String helio = "";
	
	@Override
	public String extend() {
		return helio;
	}

	@Override
	public String payName() {
		return AndroidLauncher.getPayManage().payName();
	}

	@Override
	public boolean isNet() {
		return Utils.isConnectingToInternet(AndroidLauncher.getMe());
	}

	@Override
	public void call(String phoneNumber) {
		Message msg = Message.obtain();
		msg.what = M_CALL;
		msg.obj = phoneNumber;
		AndroidLauncher.putMessage(msg);
	}

	
}
