package com.sg.solnoNia.constant;

/**
 * How a locked alien is bought: free, with gold, or with real money.
 */
public enum BuyType {
	free, gold, rmb;
}
