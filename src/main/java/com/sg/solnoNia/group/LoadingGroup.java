package com.sg.solnoNia.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.scene.GameAssist;

/**
 * Shown while the next screen's assets load: the screen is covered by the dark image 513 and a
 * blinking "加载中..." sits in the middle. The background takes every touch meanwhile.
 */
public class LoadingGroup extends Group {

	public LoadingGroup() {
		setSize(848, 480);
		TextureActor bgActor = new TextureActor(Tools.getImage(513));
		bgActor.setSize(848, 480);
		addActor(bgActor);

		GTextActor text = new GTextActor(GameAssist.getBitmapFont1());
		text.setSize(848, 30);
		text.setPosition(424, 240, Align.center);
		text.setAlignment(Align.center);
		text.setText("加载中...");
		// Fades to 30% and back every second while shown.
		text.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.3f, 0.5f), Actions.alpha(1f, 0.5f))));
		addActor(text);
	}
}
