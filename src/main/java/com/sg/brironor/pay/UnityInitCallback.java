package com.sg.brironor.pay;

/**
 * Answer of the channel's initialisation.
 */
public interface UnityInitCallback {

	void success();

	void fail(String info);
}
