/*
 * Callbacks for a send's success, failure or cancel; NoticeAdapter routes failure to sendCancel.
 */
package com.sg.braretro.message;

public interface NoticeInterface {
	public void sendSuccess();

	public void sendFail();

	public void sendCancel();

	public static abstract class NoticeAdapter implements NoticeInterface {

		@Override
		public void sendFail() {
			sendCancel();
		};
	}
}
