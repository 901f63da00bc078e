package com.sg.braretro.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The stage layers, drawn in declaration order: bottom first, max last (on top of all others).
 */
public enum GameLayer {
	bottom, map, sprite, ui, top, max;

	/** The stage group that holds this layer's actors. */
	public Group getGroup() {
		return GameStage.getLayer(this);
	}
}
