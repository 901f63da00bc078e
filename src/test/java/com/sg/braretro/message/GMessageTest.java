/*
 * With the platform message cleared, a purchase through GMessage reports cancel at once. A later
 * GMessage.sendSuccess() reaches no listener, so the log stays "cancel,". The listener overrides
 * only success and cancel.
 */
package com.sg.braretro.message;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sg.GdxTest;

/** Purchases through GMessage: with no platform every one comes back unpaid. */
public class GMessageTest extends GdxTest {
	private final StringBuilder log = new StringBuilder();

	private NoticeInterface notice() {
		return new NoticeInterface.NoticeAdapter() {
			@Override
			public void sendSuccess() {
				log.append("success,");
			}

			@Override
			public void sendCancel() {
				log.append("cancel,");
			}
		};
	}

	@Test
	public void withoutPlatformPurchaseIsNeverPaid() throws Exception {
		boot();
		GMessage.setMessage(null);
		GMessage.send(BuyPayEnum.pay4.getId(), notice());
		assertEquals("cancel,", log.toString());
		GMessage.sendSuccess();
		assertEquals("cancel,", log.toString());
	}
}
