package com.sg.solnoNia.constant;

import com.sg.braretro.util.GSound;

/**
 * Sound ids and the common interface sounds.
 */
public class MS {

	/** Button click. */
	private static final int BUTTON = 0;
	/** Close, back and confirm buttons. */
	private static final int BLACK = 1;
	/** Buy buttons. */
	private static final int BUY_BUTTON = 2;
	/** Not enough money. */
	private static final int MONEY_BUZHU = 3;

	/** Sounds a battle loads: kill 10, success 65, victory 69, stars 70 to 72, low hp 73, end 78. */
	public static final int[] soundGames = { 10, 65, 69, 70, 71, 72, 73, 78 };

	/** Enemy sounds, one per monster 1 to 13: ids 20 to 32. */
	public static final int[] soundGameEnemys = { 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32 };

	public static void playButton() {
		GSound.playSound(BUTTON);
	}

	public static void playBlack() {
		GSound.playSound(BLACK);
	}

	public static void playBuyButton() {
		GSound.playSound(BUY_BUTTON);
	}

	public static void playMoneyBuzhu() {
		GSound.playSound(MONEY_BUZHU);
	}

	/**
	 * The five battle sounds of an alien: ids 33 + roleId * 5 to 37 + roleId * 5, so alien 4 has
	 * 53 to 57.
	 */
	public static int[] getRoleSound(int roleId) {
		int[] sounds = new int[5];
		for (int i = 0; i < sounds.length; i++) {
			sounds[i] = 33 + roleId * 5 + i;
		}
		return sounds;
	}

	/** Entrance sound of an alien: ids 4 to 8. */
	public static int getChuSound(int roleId) {
		return 4 + roleId;
	}
}
