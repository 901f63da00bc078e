package com.sg.solnoNia.group;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Developer aid: holds the panels or actors under test so that their debug outlines can be
 * switched together (setDebug, debugAll) to check positions and sizes.
 */
public class RuleGroup extends Group {

	/**
	 * Adds the group under test; it keeps its own position inside this group.
	 */
	public void setTargetGroup(Group group) {
		addActor(group);
	}

	/**
	 * Adds the actors under test, each at its own position inside this group.
	 */
	public void setTarget(Actor... actors) {
		for (Actor actor : actors) {
			addActor(actor);
		}
	}
}
