package com.sg.renmeto;

import com.sg.braretro.message.GMessage;

/**
 * Redemption codes. The game has no service that issues or checks codes, so no code grants
 * anything.
 */
public class ActiveGiftsData {

	/**
	 * Tells the player the code is not valid ("兑换码无效") and returns false.
	 */
	public static boolean getActiveGifts(String code) {
		GMessage.toast("兑换码无效", 1);
		return false;
	}
}
