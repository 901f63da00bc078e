package com.sg.brironor.pay;

/**
 * Result of one purchase; the argument is the pay point index (a BuyPayEnum id).
 */
public interface UnityPayCallback {

	void paySuccess(int index);

	void payFail(int index, String msg);

	void payCancel(int index);
}
