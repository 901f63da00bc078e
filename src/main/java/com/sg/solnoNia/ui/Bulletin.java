package com.sg.solnoNia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.renmeto.Util;

/**
 * 公告界面: a notice pointing the player to the activities menu.
 */
public class Bulletin extends UIFill {
	private static Bulletin bulletin;

	private Bulletin() {
	}

	public static Bulletin getBulletin() {
		if (bulletin == null) {
			bulletin = new Bulletin();
		}
		return bulletin;
	}

	/**
	 * Builds the panel; the close button calls Util.pageRemove to pair with this pageAdd.
	 */
	public void init() {
		super.initUI();
		Util.pageAdd();
		Group panel = new Group();
		panel.setSize(480, 300);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);
		panel.addActor(GameAssist.creatNinePatch(480, 300));

		GTextActor title = new GTextActor(GameAssist.getBitmapFont1());
		title.setColor(Color.BLUE);
		title.setSize(400, 20);
		title.setAlignment(Align.center);
		title.setText("公告");
		title.setPosition(240, 50, Align.center);
		panel.addActor(title);

		GTextActor content = new GTextActor(GameAssist.getBitmapFont1());
		content.setColor(Color.BLUE);
		content.setSize(400, 120);
		content.setAlignment(Align.center);
		content.setText("新年福利、幸运抽奖、累计充值奖励活动进行中，\n点击主界面的活动按钮即可参加！");
		content.setPosition(240, 160, Align.center);
		panel.addActor(content);

		TextureButton close = GameAssist.getAllClose();
		close.setPosition(450, 0);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					Util.pageRemove();
					remove();
				}
			}
		});
		panel.addActor(close);
	}
}
