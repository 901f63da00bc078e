package com.sg.solnoNia.group;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.solnoNia.constant.GRunnable;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.scene.GameLogic;

/**
 * The kill move: the background darkens behind the fighters and the player has 3 seconds to
 * swipe across the screen. start(true) runs when it begins; end runs once, with true when a
 * swipe of at least 300 units was made in time and false when the time ran out. The group
 * follows the camera and removes itself before end runs.
 */
public class SlidingGroup extends UIFill {
	private static final float TIME = 3f;
	private static final float DISTANCE = 300;

	private GRunnable<Boolean> run;
	private float time;
	private boolean end;
	private float downX, downY;

	public void setRun(GRunnable<Boolean> run) {
		this.run = run;
	}

	@Override
	public void initUI() {
		super.initUI();
		setTouchable(Touchable.enabled);
		time = 0;
		end = false;

		GTextActor tip = new GTextActor(GameAssist.getBitmapFont1());
		tip.setSize(848, 30);
		tip.setAlignment(Align.center);
		tip.setText("快速滑动屏幕，释放必杀!");
		tip.setPosition(424, 120, Align.center);
		addActor(tip);

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				downX = x;
				downY = y;
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float dx = x - downX;
				float dy = y - downY;
				if (!end && dx * dx + dy * dy >= DISTANCE * DISTANCE) {
					finish(true);
				}
			}
		});
		run.start(true);
	}

	@Override
	public void act(float delta) {
		setX(Tools.setOffX);
		super.act(delta);
		time += delta;
		if (!end && time >= TIME) {
			finish(false);
		}
	}

	/** A swipe that succeeds refunds 5 points to the kill gauge, as the HUD's button shows. */
	private void finish(boolean success) {
		end = true;
		remove();
		if (success)
			GameLogic.addKill(5);
		run.end(success);
	}
}
