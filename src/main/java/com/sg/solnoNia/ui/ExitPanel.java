/*
 * Provides one shared quit prompt whose two buttons sit side by side at x 150 and 330 on the
 * panel.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.sg.braretro.message.GMessage;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;

/**
 * 退出界面: asks before quitting; confirm exits through GMessage, cancel closes the panel.
 */
public class ExitPanel extends UIFill {
	private static ExitPanel exitPanel;

	private ExitPanel() {
	}

	public static ExitPanel getExitPanel() {
		if (exitPanel == null) {
			exitPanel = new ExitPanel();
		}
		return exitPanel;
	}

	@Override
	public void initUI() {
		super.initUI();
		Group panel = addFrame();
		addText(panel, "确认退出游戏？", 20, 240, 120);

		// Both buttons go through closeOnTap; only confirm passes a runnable, and GMessage.exit
		// runs from it.
		TextureButton sure = GameAssist.getSureButton();
		sure.setPosition(150, 220, Align.center);
		sure.addListener(closeOnTap(new Runnable() {
			public void run() {
				GMessage.exit();
			}
		}));
		panel.addActor(sure);

		TouchButton cancel = GameAssist.getCancel();
		cancel.setPosition(330, 220, Align.center);
		// With null there is nothing to run, so cancel does no more than close the panel.
		cancel.addListener(closeOnTap(null));
		panel.addActor(cancel);
	}
}
