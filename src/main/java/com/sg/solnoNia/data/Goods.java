package com.sg.solnoNia.data;

/**
 * A bundle of rewards. Every amount starts at 0.
 */
public class Goods {
	public int gold;
	public int diamond;
	public int consumeX;
	/** Primary exp books. */
	public int expBookA;
	/** Middle exp books. */
	public int expBookB;
	/** Advanced exp books. */
	public int expBookC;

	public Goods() {
	}

	public Goods(int gold, int diamond, int consumeX) {
		this.gold = gold;
		this.diamond = diamond;
		this.consumeX = consumeX;
	}

	public Goods(int gold, int diamond, int consumeX, int expBookC) {
		this(gold, diamond, consumeX);
		this.expBookC = expBookC;
	}
}
