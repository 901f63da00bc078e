package com.sg.solnoNia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.message.GMessage;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.renmeto.Util;

/**
 * 关于界面: the app's name and version as the platform reports them.
 */
public class About extends UIFill {
	private static About about;

	private About() {
	}

	public static About getAbout() {
		if (about == null) {
			about = new About();
		}
		return about;
	}

	/**
	 * The close button calls Util.pageRemove to pair with this pageAdd.
	 */
	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();
		Group panel = new Group();
		panel.setSize(480, 300);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);
		panel.addActor(GameAssist.creatNinePatch(480, 300));

		panel.addActor(text("关于", 240, 50));
		panel.addActor(text("游戏名称：" + GMessage.getMessage().getAppName(), 240, 130));
		panel.addActor(text("版本号：" + GMessage.getMessage().getAppVersionName(), 240, 170));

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

	/**
	 * One line of text centred on (x, y).
	 */
	private GTextActor text(String str, float x, float y) {
		GTextActor textActor = new GTextActor(GameAssist.getBitmapFont1());
		textActor.setColor(Color.BLUE);
		textActor.setSize(400, 20);
		textActor.setAlignment(Align.center);
		textActor.setText(str);
		textActor.setPosition(x, y, Align.center);
		return textActor;
	}
}
