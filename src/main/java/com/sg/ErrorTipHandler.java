/*
 * Handles each uncaught exception by printing its stack trace, logging its message and asking the
 * platform message layer to report an error.
 */
package com.sg;

import com.badlogic.gdx.Gdx;
import com.sg.braretro.message.GMessage;

public class ErrorTipHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		e.printStackTrace();
		Gdx.app.error("GDX", "ErrorTipHandler.uncaughtException():" + e.getMessage());
		GMessage.getMessage().error();
	}
	
}
