/*
 * Contract between the launcher and a payment provider: purchase, exit and more-games actions,
 * provider queries and the Android lifecycle callbacks the activity forwards.
 */
package com.sg.beltavex;

import android.content.Intent;

public interface IPay {
	
	void init();
	
	void loginGame();
	
	void pay(int id);
	
	void exitGame();
	
	void pauseGame();
	
	int getValue();
	
	int getMultiPag();
	
	void moreGame();
	
	void onPause();
	
	void onResume();
	
	void onDestroy();
	
	void onStart();
	
	void onStop();
	
	void onNewIntent(Intent intent);
	
	void onActivityResult(int requestCode, int resultCode, Intent data);
	
	boolean moreGameShow();
	
	boolean exitGameShow();

	String payName();
	
	String getConfig(String key);

	/**
	 * Base class with no-op actions and fallback answers: both show flags are true, getValue is
	 * -1, getMultiPag is 0, payName is empty and getConfig is null, so a subclass overrides only
	 * what its provider supports.
	 */
	public abstract class PayDefault implements IPay {

		@Override
		public void init() {}

		@Override
		public void pay(int id) {}

		@Override
		public void exitGame() {}

		@Override
		public boolean exitGameShow() {
			return true;
		}
		
		@Override
		public void moreGame() {}

		@Override
		public boolean moreGameShow() {return true;
		}

		@Override
		public void pauseGame() {}

		@Override
		public void loginGame() {}
		
		@Override
		public void onPause() {}
		
		@Override
		public void onResume() {}

		@Override
		public int getValue() {
			return -1;
		}
		
		@Override
		public int getMultiPag() {
			return 0;
		}

		@Override
		public String payName() {
			return "";
		}
		
		@Override
		public String getConfig(String key) {
			return null;
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {}
		
		@Override
		public void onStart() {}

		@Override
		public void onStop() {} 

		@Override
		public void onNewIntent(Intent intent) {}

		@Override
		public void onDestroy() {}
	}
	
}
