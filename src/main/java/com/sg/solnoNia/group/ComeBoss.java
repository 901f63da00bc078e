package com.sg.solnoNia.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.kbz.tools.Tools;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.constant.A;

/**
 * Boss entrance: the screen darkens and the boss head slides in from the right and pulses in
 * the middle until the battle reports the intro is over (setPause). It follows the camera and
 * takes no touches.
 */
public class ComeBoss extends Group {
	private TextureActor bgActor;
	private TextureActor head;

	public void initUI(int monsterId) {
		clear();
		setSize(848, 480);
		setTouchable(Touchable.disabled);
		getColor().a = 1;

		bgActor = new TextureActor(Tools.getImage(513));
		bgActor.setSize(848, 480);
		bgActor.getColor().a = 0.5f;
		addActor(bgActor);

		head = new TextureActor(Tools.getImage(A.getBossHeadResId(monsterId)));
		head.setOrigin(Align.center);
		head.setScale(2);
		head.setPosition(848 + head.getWidth(), 240, Align.center);
		// Slides to the centre in 0.4 s, then pulses between scale 2 and 2.2 every 0.6 s.
		head.addAction(Actions.sequence(
				Actions.moveToAligned(424, 240, Align.center, 0.4f, Interpolation.pow2Out),
				Actions.forever(Actions.sequence(Actions.scaleTo(2.2f, 2.2f, 0.3f), Actions.scaleTo(2, 2, 0.3f)))));
		addActor(head);
	}

	/**
	 * Ends the intro: the pulse stops and the group fades out in 0.3 s and removes itself.
	 */
	public void setPause() {
		head.clearActions();
		addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
	}

	@Override
	public void act(float delta) {
		setX(Tools.setOffX);
		super.act(delta);
	}
}
