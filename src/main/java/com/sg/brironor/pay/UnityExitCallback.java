package com.sg.brironor.pay;

/**
 * Answer of the channel's exit: exit() when the player confirms, cancel() otherwise.
 */
public interface UnityExitCallback {

	void exit();

	void cancel();
}
