package com.sg.braretro.message;

import com.badlogic.gdx.Gdx;
import com.sg.renmeto.PayItem;

/**
 * Static access to the platform's message implementation (payment, toasts, dialogs, exit, device
 * info). Without a registered one, a stand-in that does no platform work answers: every purchase
 * comes back unpaid.
 */
public class GMessage {
	private static GMessageInterface message;
	private static final GMessageInterface defMessage = new DefMessage();
	/** The notice waiting for the result of the last send. */
	private static NoticeInterface notice;
	/** The pay id of the last send. */
	private static int payId;

	public static void setMessage(GMessageInterface message) {
		GMessage.message = message;
	}

	/** The registered implementation, or the stand-in when none is registered. */
	public static GMessageInterface getMessage() {
		return message != null ? message : defMessage;
	}

	/**
	 * Starts purchase payId; its result goes to notice through sendSuccess, sendFail or sendCancel.
	 */
	public static void send(int payId, NoticeInterface notice) {
		GMessage.notice = notice;
		GMessage.payId = payId;
		getMessage().sendMessage(payId);
	}

	/**
	 * Reports the pending purchase as paid: PayItem counts its price and one purchase, then the
	 * notice grants it. The notice is cleared before its callback runs, so the callback may send
	 * again; with no purchase pending nothing happens.
	 */
	public static void sendSuccess() {
		NoticeInterface n = takeNotice();
		if (n != null) {
			PayItem.paySuccess(payId);
			n.sendSuccess();
		}
	}

	public static void sendFail() {
		NoticeInterface n = takeNotice();
		if (n != null)
			n.sendFail();
	}

	public static void sendCancel() {
		NoticeInterface n = takeNotice();
		if (n != null)
			n.sendCancel();
	}

	private static NoticeInterface takeNotice() {
		NoticeInterface n = notice;
		notice = null;
		return n;
	}

	public static int getMultiPag() {
		return getMessage().getMultiPag();
	}

	public static int simId() {
		return getMessage().simId();
	}

	public static int canalId() {
		return getMessage().canalId();
	}

	public static String payName() {
		return getMessage().payName();
	}

	public static void toast(String msg, int duration) {
		getMessage().showToast(msg, duration);
	}

	public static boolean moreGameShow() {
		return getMessage().moreGameShow();
	}

	public static void moreGame() {
		getMessage().moreGame();
	}

	public static boolean exitGameShow() {
		return getMessage().exitGameShow();
	}

	public static void exit() {
		getMessage().exit();
	}

	public static void pauseGame() {
		getMessage().gamePause();
	}

	/**
	 * The stand-in used when no platform registered an implementation: no SIM card, channel 0,
	 * pack mode from the setting datalab.ab (0 without it). A purchase fails at once, since there
	 * is no way to pay. Toasts and dialogs are only logged, and exit quits the application.
	 */
	static class DefMessage implements GMessageInterface {
		private static final String TAG = "GMessage";

		@Override
		public int canalId() {
			return 0;
		}

		@Override
		public int simId() {
			return NOCARD;
		}

		@Override
		public void sendMessage(int what) {
			Gdx.app.log(TAG, "no payment available, purchase " + what + " failed");
			GMessage.sendFail();
		}

		@Override
		public void vibrator(long[] milliseconds, int repeat) {
		}

		@Override
		public void call(String phoneNumber) {
			Gdx.app.log(TAG, "call " + phoneNumber);
		}

		@Override
		public boolean isNet() {
			return false;
		}

		@Override
		public void showToast(String msg, int duration) {
			Gdx.app.log(TAG, "toast: " + msg);
		}

		@Override
		public boolean isMusicEnable() {
			return true;
		}

		@Override
		public String getAppName() {
			return "";
		}

		@Override
		public String getAppVersionName() {
			return "";
		}

		@Override
		public int error() {
			Gdx.app.log(TAG, "error");
			return 0;
		}

		@Override
		public void moreGame() {
			Gdx.app.log(TAG, "more games");
		}

		@Override
		public void showDialog(GDialog msg) {
			Gdx.app.log(TAG, "dialog: " + msg.getTitle() + " " + msg.getMessage());
		}

		@Override
		public void showDialog(String msg) {
			Gdx.app.log(TAG, "dialog: " + msg);
		}

		@Override
		public void exit() {
			Gdx.app.exit();
		}

		@Override
		public boolean exitGameShow() {
			return false;
		}

		@Override
		public boolean moreGameShow() {
			return false;
		}

		@Override
		public void gamePause() {
		}

		/** The same setting as the channel config's "ab" on Android; 0 when absent or not a number. */
		@Override
		public int getMultiPag() {
			try {
				return Integer.parseInt(System.getProperty("datalab.ab"));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		@Override
		public String payName() {
			return "";
		}

		@Override
		public String extend() {
			return "";
		}
	}
}
