/*
 * Shows a full-screen entrance overlay. initUI rebuilds a background image and a centred Spine
 * actor that plays one of five animations once. When that track completes, the optional runnable
 * set through setRunnable runs, and then the group removes itself from its parent.
 */
package com.sg.solnoNia.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.spine.SpineActor;
import com.sg.solnoNia.button.TextureActor;

public class OutShow extends Group {
	protected TextureActor bgActor;
	private SpineActor spineActor;

	private String[] animationName = { "ACTyh", "ACTsl", "ACTmbys", "ACTdj",
			"ACTaks" };

	private Runnable runnable;

	public void setRunnable(Runnable runnable) {
		this.runnable = runnable;
	}

	public void initUI(int index) {
		clear();
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

		bgActor = new TextureActor(Tools.getImage(513));
		addActor(bgActor);

		spineActor = new SpineActor("ACTChuChang");
		spineActor.setPosition(GMain.GW2, GMain.GH2);
		spineActor.addStateListener(listener);
		// index must be 0 to 4, since any other value throws ArrayIndexOutOfBoundsException.
		spineActor.setAnimation(0, animationName[index], false);
		addActor(spineActor);
	}

	private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {
		@Override
		public void complete(AnimationState.TrackEntry entry) {
			if (runnable != null) {
				runnable.run();
			}
			remove();
		}
	};
}
