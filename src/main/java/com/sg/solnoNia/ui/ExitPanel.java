package com.sg.solnoNia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.message.GMessage;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.renmeto.Util;

/**
 * 退出界面: asks before quitting; confirm exits through GMessage, cancel closes the panel.
 */
public class ExitPanel extends UIFill {
	private static ExitPanel exitPanel;

	private ExitPanel() {
	}

	public static ExitPanel getExitPanel() {
		if (exitPanel == null) {
			exitPanel = new ExitPanel();
		}
		return exitPanel;
	}

	/**
	 * Both buttons call Util.pageRemove to pair with this pageAdd.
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

		GTextActor textActor = new GTextActor(GameAssist.getBitmapFont1());
		textActor.setColor(Color.BLUE);
		textActor.setSize(400, 20);
		textActor.setAlignment(Align.center);
		textActor.setText("确认退出游戏？");
		textActor.setPosition(240, 120, Align.center);
		panel.addActor(textActor);

		TextureButton sure = GameAssist.getSureButton();
		sure.setPosition(150, 220, Align.center);
		sure.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					Util.pageRemove();
					remove();
					GMessage.exit();
				}
			}
		});
		panel.addActor(sure);

		TouchButton cancel = GameAssist.getCancel();
		cancel.setPosition(330, 220, Align.center);
		cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					Util.pageRemove();
					remove();
				}
			}
		});
		panel.addActor(cancel);
	}
}
