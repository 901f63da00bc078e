package com.sg.solnoNia.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.renmeto.Util;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.scene.GameAssist;

/**
 * Base of the full-screen panels: an 848x480 group whose first child is the dimming background
 * (image 513 at alpha 0.7). The background takes every touch, so nothing below the panel reacts.
 */
public class UIFill extends Group {
	protected TextureActor bgActor;

	/**
	 * Removes whatever an earlier call built, so a reused panel can be built again. Subclasses
	 * call this first and add their own actors on top.
	 */
	public void initUI() {
		clear();
		setSize(848, 480);
		bgActor = new TextureActor(Tools.getImage(513));
		bgActor.setSize(848, 480);
		bgActor.getColor().a = 0.7f;
		addActor(bgActor);
	}

	/**
	 * Adds the 480x300 frame centred on the screen and returns it. It opens a page (Util.pageAdd),
	 * which the listener of closeOnTap closes again.
	 */
	protected Group addFrame() {
		Util.pageAdd();
		Group panel = new Group();
		panel.setSize(480, 300);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);
		panel.addActor(GameAssist.creatNinePatch(480, 300));
		return panel;
	}

	/**
	 * Adds blue text to the frame, centred in a box 400 wide and height high whose centre is (x, y).
	 */
	protected static void addText(Group panel, String str, float height, float x, float y) {
		GTextActor textActor = new GTextActor(GameAssist.getBitmapFont1());
		textActor.setColor(Color.BLUE);
		textActor.setSize(400, height);
		textActor.setAlignment(Align.center);
		textActor.setText(str);
		textActor.setPosition(x, y, Align.center);
		panel.addActor(textActor);
	}

	/** Adds the close button at the frame's top right. */
	protected void addCloseButton(Group panel) {
		TextureButton close = GameAssist.getAllClose();
		close.setPosition(450, 0);
		close.addListener(closeOnTap(null));
		panel.addActor(close);
	}

	/**
	 * On a single tap the panel closes (Util.pageRemove, pairing with addFrame's pageAdd); then
	 * action runs, if there is one.
	 */
	protected ClickListener closeOnTap(final Runnable action) {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					Util.pageRemove();
					remove();
					if (action != null)
						action.run();
				}
			}
		};
	}
}
