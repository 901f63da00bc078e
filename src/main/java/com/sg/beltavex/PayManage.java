/*
 * Gives callers one object for payment, exit, more-games, config and activity-lifecycle hooks;
 * setPay has to run before any other method, since each one calls straight through the pay field.
 */
package com.sg.beltavex;

import android.content.Intent;

/**
 * Holds the pay backend that setPay gives it and forwards every call to it unchanged.
 * AndroidLauncher sets FeePay here before init().
 */
public class PayManage {

	private IPay pay;

	/**
	 * A later call replaces the backend for every call after it.
	 */
	public void setPay(IPay pay) {
		this.pay = pay;
	}

	public void init() {
		pay.init();
	}

	public void pay(int id) {
		pay.pay(id);
	}

	public void exitGame() {
		pay.exitGame();
	}

	public void moreGame() {
		pay.moreGame();
	}

	public void pauseGame() {
		pay.pauseGame();
	}

	public String getConfig(String key) {
		return pay.getConfig(key);
	}

	public int getValue() {
		return pay.getValue();
	}

	public int getMultiPag() {
		return pay.getMultiPag();
	}

	public boolean moreGameShow() {
		return pay.moreGameShow();
	}

	public boolean exitGameShow() {
		return pay.exitGameShow();
	}

	public String payName() {
		return pay.payName();
	}

	public void onPause() {
		pay.onPause();
	}

	public void onResume() {
		pay.onResume();
	}

	public void onStart() {
		pay.onStart();
	}

	public void onStop() {
		pay.onStop();
	}

	public void onDestroy() {
		pay.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		pay.onNewIntent(intent);
	}

	/**
	 * The backend gets the same request code, result code and intent that the activity received.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		pay.onActivityResult(requestCode, resultCode, data);
	}
}
