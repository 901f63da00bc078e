package com.sg.solnoNia.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;

/**
 * A full-screen queue of popups on UIFill's dimmed background, shown one at a time. When a popup
 * has closed itself the next one appears; after the last one the group removes itself and runs
 * the end runnable. A group started with no popup ends on its first frame.
 */
public class ReceiveGroup extends UIFill {
	private final Array<Group> receives = new Array<Group>();
	private Group current;
	private boolean start;
	private Runnable endRunnable;

	public static ReceiveGroup receiveGroup() {
		return new ReceiveGroup();
	}

	/**
	 * Shows the popups in order on the UI layer.
	 */
	public static void showGif(Receive[] receives) {
		ReceiveGroup group = receiveGroup();
		group.initUI();
		for (Receive receive : receives) {
			group.addReceive(receive);
		}
		group.start();
		GameStage.addToLayer(GameLayer.ui, group);
	}

	/**
	 * Shows one popup inside the given parent, e.g. the battle UI, which follows the camera.
	 */
	public static void showGif(Group parent, Receive receive) {
		ReceiveGroup group = receiveGroup();
		group.initUI();
		group.addReceive(receive);
		group.start();
		parent.addActor(group);
	}

	@Override
	public void initUI() {
		super.initUI();
		receives.clear();
		current = null;
		start = false;
	}

	public void addReceive(Array<Receive> receives) {
		for (Receive receive : receives) {
			addReceive(receive);
		}
	}

	/**
	 * A null popup (a caller with nothing to offer) is skipped.
	 */
	public void addReceive(Group receive) {
		if (receive != null) {
			receives.add(receive);
		}
	}

	/**
	 * Shows the first popup.
	 */
	public void start() {
		start = true;
		next();
	}

	public void setEndRunnable(Runnable endRunnable) {
		this.endRunnable = endRunnable;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (start && (current == null || current.getParent() != this)) {
			if (receives.size > 0) {
				next();
			} else {
				end();
			}
		}
	}

	private void next() {
		if (receives.size == 0) {
			current = null;
			return;
		}
		current = receives.removeIndex(0);
		// Pops in from 80% around the popup's own origin.
		current.setScale(0.8f);
		current.addAction(Actions.scaleTo(1, 1, 0.15f, Interpolation.pow2Out));
		addActor(current);
	}

	private void end() {
		start = false;
		remove();
		if (endRunnable != null) {
			endRunnable.run();
		}
	}
}
