package com.sg.beltavex.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the dialog shown after an uncaught error. It is not cancelable, so only its one
 * button, which calls the PositiveListener, closes it.
 */
public class ErrorDialog {

	/** Called when the player confirms the error dialog. */
	public interface PositiveListener {
		void positive();
	}

	private Context context;
	private PositiveListener positiveListener;

	public ErrorDialog(Context context) {
		this.context = context;
	}

	public void setPositiveButtonClickListener(PositiveListener listener) {
		this.positiveListener = listener;
	}

	public AlertDialog create() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle("错误");
		builder.setMessage("游戏出现错误，请重新启动游戏");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				positiveListener.positive();
			}
		});
		return builder.create();
	}
}
