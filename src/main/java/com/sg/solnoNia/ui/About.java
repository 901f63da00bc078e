/*
 * Lazily builds one shared about panel: a frame with a title, the app name and the version from
 * GMessage, each centred at x 240, and a close button.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.braretro.message.GMessage;
import com.sg.solnoNia.group.UIFill;

/**
 * 关于界面: the app's name and version as the platform reports them.
 */
public class About extends UIFill {
	private static About about;

	private About() {
	}

	public static About getAbout() {
		// Created on first request; later calls return the same panel.
		if (about == null) {
			about = new About();
		}
		return about;
	}

	@Override
	public void initUI() {
		super.initUI();
		Group panel = addFrame();
		addText(panel, "关于", 20, 240, 50);
		addText(panel, "游戏名称：" + GMessage.getMessage().getAppName(), 20, 240, 130);
		addText(panel, "版本号：" + GMessage.getMessage().getAppVersionName(), 20, 240, 170);
		addCloseButton(panel);
	}
}
