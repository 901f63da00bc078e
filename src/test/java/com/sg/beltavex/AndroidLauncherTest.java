/*
 * Checks the Android launcher under Robolectric. Each test sets up a fresh AndroidLauncher, then
 * drives the GMessage bridge, Util exit hooks, dialogs, toasts, keys and lifecycle calls, and
 * inspects what the shadows recorded. Work posted to the main looper runs only when idle() is
 * called. Callbacks handed back to the game wait in the libGDX runnable queue until renderThread()
 * drains it, so tests assert both before and after each step. The default uncaught-exception
 * handler is saved when the class loads and put back after all tests, because the crash test
 * depends on the handler that setup installs.
 */
package com.sg.beltavex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.sg.braretro.message.GDialog;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.NoticeInterface;
import com.sg.renmeto.Util;

import cn.uc.gamesdk.sa.UCGameSdk;

/**
 * The Android start under Robolectric. No surface is created, so GMain.create never runs: the jobs are
 * driven through GMessage as the game calls it. No test destroys its activity, since a later onCreate in
 * the same process would then end it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
	/**
	 * Read when the class loads, before any activity is set up, so this holds the JVM's handler
	 * rather than the one installed during start-up.
	 */
	private static final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher activity;
	/**
	 * Callback names in arrival order; toString gives strings such as "[fail]" for the assertions
	 * to compare.
	 */
	private final List<String> results = new ArrayList<String>();

	@Before
	public void start() {
		// setup() runs the activity through create, start and resume, so every test begins with a
		// resumed launcher; the SIM test calls start() again so creation reads the new telephony
		// state.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
	}

	@AfterClass
	public static void restoreHandler() {
		// Without this, the handler installed by the launcher would stay active for test classes
		// that run later in the same JVM.
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	private static void idle() {
		// The main looper is paused under Robolectric, so dialogs, toasts and callbacks posted by
		// GMessage exist only after its queued tasks are run here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog() {
		// Robolectric keeps the most recently shown dialog, so each test reads the one its own
		// preceding step opened.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Runs what was posted to the render thread, as its next frame would. */
	private static void renderThread() {
		AndroidApplication app = (AndroidApplication) Gdx.app;
		// The pending runnables are copied and the queue is cleared before any of them runs, so a
		// runnable that posts another leaves it for the next call, as a real frame would.
		List<Runnable> now = new ArrayList<Runnable>();
		for (Runnable r : app.getRunnables())
			now.add(r);
		app.getRunnables().clear();
		for (Runnable r : now)
			r.run();
	}

	private static boolean logged(String tag, String msg) {
		// A log entry matches only on its exact message text under the given tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (msg.equals(item.msg))
				return true;
		return false;
	}

	@Test
	public void startsWithPayBackendAndMessageBridge() {
		// Start-up makes the activity the libGDX application and installs AndroidMessage. With no
		// SIM, the sim and channel ids stay -1 and the pay backend is "uc".
		assertSame(activity, AndroidLauncher.getMe());
		assertSame(activity, Gdx.app);
		assertTrue(GMessage.getMessage() instanceof AndroidMessage);
		assertEquals("uc", GMessage.payName());
		assertEquals(-1, GMessage.simId());
		assertEquals(-1, GMessage.canalId());
		// The statistics backend logs "init" under the tag "Statistics" during start-up.
		assertTrue(logged("Statistics", "init"));
		assertEquals("Fighting Game", activity.appName);
		assertEquals("1.0", activity.versionName);
	}

	@Test
	public void purchaseComesBackUnpaidWithToast() {
		// With no real payment service, the purchase ends in sendFail and the failure toast; it
		// never ends in success.
		purchase();
		assertEquals("[fail]", results.toString());
		assertEquals("购买失败，服务器处理中，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchaseOnCmccSimGoesToCarrierAndComesBackUnpaid() {
		// Granting READ_PHONE_STATE with a ready SIM and this subscriber id makes the launcher
		// detect sim id 0 when it is created again by start().
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		tm.setSimState(TelephonyManager.SIM_STATE_READY);
		tm.setSubscriberId("460001234567890");
		start();
		assertEquals(0, GMessage.simId());
		// On the carrier path, the purchase still comes back as fail with the same toast.
		purchase();
		assertEquals("[fail]", results.toString());
		assertEquals("购买失败，服务器处理中，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	private void purchase() {
		// Product id 3 is sent, with a listener that records which callback fired.
		GMessage.send(3, new NoticeInterface() {
			public void sendSuccess() {
				results.add("success");
			}
			public void sendFail() {
				results.add("fail");
			}
			public void sendCancel() {
				results.add("cancel");
			}
		});
		// An empty list here proves the result is not delivered during send; it arrives only after
		// the main looper runs.
		assertTrue(results.isEmpty());
		idle();
	}

	@Test
	public void dialogShowsAndItsButtonsReachTheGame() {
		// A GDialog carries title, message, positive label and negative label, and each of its
		// three callbacks records its name.
		GMessage.getMessage().showDialog(new GDialog("标题", "内容", "好", "不", true) {
			public void positive() {
				results.add("positive");
			}
			public void negative() {
				results.add("negative");
			}
			public void cancel() {
				results.add("cancel");
			}
		});
		idle();
		AlertDialog d = dialog();
		assertTrue(d.isShowing());
		assertEquals("标题", shadowOf(d).getTitle().toString());
		assertEquals("内容", shadowOf(d).getMessage().toString());
		assertEquals("好", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("不", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The click closes the dialog on the UI thread, but positive() is queued for the render
		// thread.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(d.isShowing());
		// Nothing has reached the game yet; only draining the render queue delivers "positive".
		assertTrue(results.isEmpty());
		renderThread();
		assertEquals("[positive]", results.toString());
	}

	@Test
	public void stringDialogAndToastShow() {
		// A plain string dialog gets the launcher's own two button labels, and a toast with
		// duration 1 shows as Toast.LENGTH_LONG.
		GMessage.getMessage().showDialog("网络不可用");
		GMessage.toast("取消兑换", 1);
		idle();
		AlertDialog d = dialog();
		assertTrue(d.isShowing());
		assertEquals("网络不可用", shadowOf(d).getMessage().toString());
		assertEquals("取消", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("确认", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The negative button alone is enough to close the string dialog.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(d.isShowing());
		assertEquals("取消兑换", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void exitCancelledByTheChannelShowsItsToast() {
		// Exit code 0 makes the channel report the exit as cancelled, so the launcher shows its
		// cancel toast and the activity keeps running.
		UCGameSdk.setExitCode(0);
		GMessage.exit();
		idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void uncaughtErrorShowsErrorDialog() throws Exception {
		// The exception escapes on a separate thread and reaches the default handler set during
		// setup. join() makes sure it has been handled before idle() shows the dialog it posted.
		Thread t = new Thread(new Runnable() {
			public void run() {
				throw new IllegalStateException("test crash");
			}
		});
		t.start();
		t.join();
		idle();
		AlertDialog d = dialog();
		assertTrue(d.isShowing());
		assertEquals("错误", shadowOf(d).getTitle().toString());
		assertEquals("确认", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void backKeyRunsExitHandlerUnlessPaused() {
		// The hook registered through Util is skipped while exit is paused. After resumeExit, one
		// full back press runs it exactly once.
		Util.addExit(new Runnable() {
			public void run() {
				results.add("exit");
			}
		});
		Util.pauseExit();
		back();
		assertTrue(results.isEmpty());
		Util.resumeExit();
		back();
		assertEquals("[exit]", results.toString());
	}

	private void back() {
		// Both the down and the up event are sent, forming a full press; idle() then runs whatever
		// the key handler posted.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void lifecycleReachesBackend() {
		// Clearing the log drops the "onResume" written by setup, so each lifecycle entry that
		// follows can be attributed to the call before it.
		ShadowLog.clear();
		controller.pause();
		assertTrue(logged("Statistics", "onPause"));
		assertFalse(logged("Statistics", "onResume"));
		controller.resume();
		assertTrue(logged("Statistics", "onResume"));
	}
}
