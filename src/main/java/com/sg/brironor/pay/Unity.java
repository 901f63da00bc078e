package com.sg.brironor.pay;

import android.app.Activity;
import android.content.Intent;

import com.sg.braretro.message.BuyPayEnum;

/**
 * Base of a channel's pay and SDK wrapper (SGUnity). The subclass answers the init callback
 * and implements payment, exit and the lifecycle hooks; FeePay calls it from the activity.
 */
public abstract class Unity {

	protected Activity activity;

	public Unity(Activity activity, UnityInitCallback callback) {
		this.activity = activity;
	}

	/**
	 * Reads the static String field of packageName's BuildConfig, e.g. ("com.sg.brironor.unity",
	 * "cmcc"); null when the class or the field does not exist.
	 */
	protected static String getBuildConfig(String packageName, String field) {
		try {
			return (String) Class.forName(packageName + ".BuildConfig").getField(field).get(null);
		} catch (Exception e) {
			return null;
		}
	}

	/** The pay point index as a PayInfo: BuyPayEnum's name, price in fen and info. */
	protected PayInfo getPayInfos(int index) {
		BuyPayEnum payEnum = BuyPayEnum.get(index);
		return new PayInfo(payEnum.getPayName(), payEnum.getRmb(), payEnum.getInfo());
	}

	/** Whether the channel offers a more-games page; this base offers none. */
	public boolean moreGameShow() {
		return false;
	}

	/**
	 * Whether the game shows its own exit panel; false, so SetUp exits directly through
	 * exitGame, where the channel asks.
	 */
	public boolean exitGameShow() {
		return false;
	}

	/** The game was paused by the player; the base does nothing. */
	public void pause() {
	}

	/** Forwarded from the activity before its superclass sees it; the base does nothing. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The channel's name, e.g. "uc". */
	public abstract String getName();

	/** The channel config value for key, or null when it has none. */
	public abstract String getConfig(String key);

	public abstract void init();

	/** payType 99 lets the channel choose the route; index is the BuyPayEnum id. */
	public abstract void pay(int payType, int index, UnityPayCallback callback);

	protected abstract void defaultPay(SGPayAdapter pay, int index, UnityPayCallback callback);

	public abstract int getSmall();

	/** 0 CMCC, 1 CTCC, 2 CUCC, -1 none. */
	public abstract int getSimID();

	public abstract void moreGame();

	public abstract void prePay(int pointId, int[] poositions);

	public abstract void exitGame(UnityExitCallback callback);

	public abstract void resetPay();

	public abstract void onCreate();

	public abstract void onRestart();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onDestroy();

	public abstract void onStart();

	public abstract void onStop();

	public abstract void onNewIntent();
}
