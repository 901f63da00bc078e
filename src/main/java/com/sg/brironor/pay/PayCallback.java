package com.sg.brironor.pay;

/**
 * Result of one PayInterface purchase; the argument is the price in fen.
 */
public interface PayCallback {

	void paySuccess(int price);

	void payFail(int price, String msg);

	void payCancel(int price);
}
