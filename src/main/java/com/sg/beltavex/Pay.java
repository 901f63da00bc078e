/*
 * Payment stub that reports each purchase as successful at once and uses the launcher's own exit
 * dialog and more-games intent.
 */
package com.sg.beltavex;

import com.sg.braretro.message.GMessage;

public class Pay extends IPay.PayDefault {

	@Override
	public void pay(int id) {
		GMessage.sendSuccess();
	}

	@Override
	public void exitGame() {
		AndroidLauncher.exitGame();
	}

	/**更多游戏*/
	public void moreGame() {
		AndroidLauncher.moreGame();
	}
}
