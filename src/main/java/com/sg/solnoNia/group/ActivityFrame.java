package com.sg.solnoNia.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.kbz.tools.Tools;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.scene.GameLogic;

/**
 * 活动框: the frame beside the battle HP bar that shows the activity item picked up in this
 * battle (icons 271 to 274 for items 0 to 3); it stays empty until one is picked up.
 */
public class ActivityFrame extends Group {
	private static ActivityFrame activityFrame;
	private TextureActor icon;
	private int activity;

	private ActivityFrame() {
	}

	public static ActivityFrame getActivityFrame() {
		if (activityFrame == null) {
			activityFrame = new ActivityFrame();
		}
		return activityFrame;
	}

	/**
	 * Rebuilds the empty frame, so each battle starts without an item. The frame is image 275.
	 */
	public void init() {
		clear();
		setTouchable(Touchable.disabled);
		TextureActor frame = new TextureActor(Tools.getImage(275));
		setSize(frame.getWidth(), frame.getHeight());
		addActor(frame);
		icon = new TextureActor();
		icon.setVisible(false);
		addActor(icon);
		activity = -1;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		int current = GameLogic.getActivty();
		if (current != activity) {
			activity = current;
			if (activity >= 0 && activity <= 3) {
				icon.setRegion(Tools.getImage(activity + 271));
				icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
				icon.setVisible(true);
			} else {
				icon.setVisible(false);
			}
		}
	}
}
