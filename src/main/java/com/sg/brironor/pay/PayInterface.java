package com.sg.brironor.pay;

/**
 * A payment route beside the carrier billing. init() runs once before any pay call.
 */
public interface PayInterface {

	void init();

	/** Buys the pay point index (a BuyPayEnum id) and answers callback once. */
	void pay(int index, PayCallback callback);
}
