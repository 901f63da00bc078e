package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.solnoNia.group.UIFill;

/**
 * 公告界面: a notice pointing the player to the activities menu.
 */
public class Bulletin extends UIFill {
	private static Bulletin bulletin;

	private Bulletin() {
	}

	public static Bulletin getBulletin() {
		if (bulletin == null) {
			bulletin = new Bulletin();
		}
		return bulletin;
	}

	/** Builds the panel. */
	public void init() {
		super.initUI();
		Group panel = addFrame();
		addText(panel, "公告", 20, 240, 50);
		addText(panel, "新年福利、幸运抽奖、累计充值奖励活动进行中，\n点击主界面的活动按钮即可参加！", 120, 240, 160);
		addCloseButton(panel);
	}
}
