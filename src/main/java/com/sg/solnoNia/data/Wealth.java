package com.sg.solnoNia.data;

/**
 * The player's gold, diamonds and consumeX (cosmic crystals). Saved by GameData.writeWealth().
 */
public class Wealth {
	private int gold;
	private int diamond;
	private int consumeX;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	/** A negative value spends. */
	public void addGold(int value) {
		gold += value;
	}

	public int getDiamond() {
		return diamond;
	}

	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}

	public void addDiamond(int value) {
		diamond += value;
	}

	public int getConsumeX() {
		return consumeX;
	}

	void setConsumeX(int consumeX) {
		this.consumeX = consumeX;
	}

	public void addConsumeX(int value) {
		consumeX += value;
	}
}
