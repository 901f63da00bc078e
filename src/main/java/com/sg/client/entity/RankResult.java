package com.sg.client.entity;

/**
 * Base rewards for clearing a level.
 */
public class RankResult {
	private final int exp;
	private final int gold;
	private final int xCrystal;

	public RankResult(int exp, int gold, int xCrystal) {
		this.exp = exp;
		this.gold = gold;
		this.xCrystal = xCrystal;
	}

	public int getExp() {
		return exp;
	}

	public int getGold() {
		return gold;
	}

	/** ConsumeX (cosmic crystals). */
	public int getXCrystal() {
		return xCrystal;
	}
}
