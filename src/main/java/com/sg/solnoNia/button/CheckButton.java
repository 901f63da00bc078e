/*
 * Shows a checkbox-style group that adds its selector actor as a child when checked and removes it
 * when unchecked, reporting each change through the callbacks. Clicking an unchecked button first
 * asks CheckCallBack.run for permission, while unchecking needs none. Hovering starts a shake, and
 * act applies Util.autoScale2 once all of the group's actions have finished.
 */
package com.sg.solnoNia.button;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.renmeto.Util;

/**
 * 在界面上显示一个(checkbox)按钮, 使用：CheckButton cb=new CheckButton();
 */
public class CheckButton extends Group {
	private boolean isChecked;
	private Actor select;
	private State state = State.stop;
	private CheckCallBack callBack;

	public CheckButton() {
		addClickListener();
	}

	/**
	 * The click listener is attached only after the delay action runs, so clicks before then are
	 * ignored.
	 */
	public CheckButton(float delay) {
		addAction(Actions.sequence(Actions.delay(delay), Actions
				.run(new Runnable() {
					public void run() {
						CheckButton.this.addClickListener();
					}
				})));
	}

	public boolean addClickListener() {
		addListener(new ClickListener() {
			@Override
			public void enter(InputEvent event, float x, float y, int pointer,
					Actor fromActor) {
				super.enter(event, x, y, pointer, fromActor);
				shake();
			}

			public void clicked(InputEvent event, float x, float y) {
				// Later taps in a quick sequence are ignored, so a double click toggles the button
				// once, not twice.
				if (getTapCount() <= 1) {
					if (isChecked()) {
						check(false);
					} else {
						boolean checkTrue = true;
						if (callBack != null) {
							checkTrue = callBack.run();
						}
						if (checkTrue) {
							check(true);
						}
					}
				}
			}
		});
		return true;
	}

	public void setSelecetor(Actor actor) {
		this.select = actor;
	}

	public void checkCallBack(CheckCallBack back) {
		callBack = back;
	}

	private static enum State {
		stop, wait, move
	}

	public void act(float delta) {
		super.act(delta);
		switch (state) {
		case stop:
		// This falls through to wait's break. When no actions remain, auto scaling is applied once
		// and the state parks at wait until the next hover.
		case move:
			if (getActions().size == 0) {
				Util.autoScale2(this);
				state = State.wait;
			}
		case wait:
			break;
		default:
			break;
		}
	}

	private void shake() {
		state = State.move;
		Util.shake(this);
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Without a selector, only the flag changes and no callback fires.
	 */
	public void check(boolean check) {
		this.isChecked = check;
		if (select != null) {
			if (check) {
				addActor(select);
				if (callBack != null) {
					callBack.select();
				}
			} else {
				select.remove();
				if (callBack != null) {
					callBack.cancel();
				}
			}
		}
	}

	protected void sizeChanged() {
		super.sizeChanged();
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void addActor(Actor actor, float x, float y) {
		addActor(actor);
		actor.setPosition(x, y);
	}

	public interface CheckCallBack {
		boolean run();

		void select();

		void cancel();
	}
}
