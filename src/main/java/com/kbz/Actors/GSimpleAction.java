package com.kbz.Actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * An action that calls its GActInterface every frame until run returns true.
 */
public class GSimpleAction extends Action {

	private GActInterface actInterface;

	public static GSimpleAction simpleAction(GActInterface actInterface) {
		GSimpleAction action = Actions.action(GSimpleAction.class);
		action.actInterface = actInterface;
		return action;
	}

	@Override
	public boolean act(float delta) {
		return actInterface.run(delta, getTarget());
	}

	@Override
	public void reset() {
		super.reset();
		actInterface = null;
	}

	public interface GActInterface {
		/**
		 * @param actor
		 *            the action's target
		 * @return true to end the action
		 */
		boolean run(float delta, Actor actor);
	}
}
