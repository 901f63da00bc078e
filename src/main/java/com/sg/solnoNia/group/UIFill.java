package com.sg.solnoNia.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.kbz.tools.Tools;
import com.sg.solnoNia.button.TextureActor;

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
}
