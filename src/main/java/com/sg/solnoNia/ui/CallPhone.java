package com.sg.solnoNia.ui;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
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
 * 客服电话界面: shows the service number and, on confirm, hands it to the phone's dialer.
 */
public class CallPhone extends UIFill {
	/** The customer-service number shown and dialled. */
	private static final String PHONE = "400-000-0000";
	private static CallPhone callPhone;

	private CallPhone() {
	}

	public static CallPhone getCallPhone() {
		if (callPhone == null) {
			callPhone = new CallPhone();
		}
		return callPhone;
	}

	/**
	 * Only an Android phone can dial, so the call entry is offered only there.
	 */
	public boolean isCall() {
		return Gdx.app.getType() == ApplicationType.Android;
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
		textActor.setSize(400, 60);
		textActor.setAlignment(Align.center);
		textActor.setText("客服电话：" + PHONE + "\n是否拨打？");
		textActor.setPosition(240, 120, Align.center);
		panel.addActor(textActor);

		TextureButton sure = GameAssist.getSureButton();
		sure.setPosition(240, 220, Align.center);
		sure.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					GMessage.getMessage().call(PHONE);
					Util.pageRemove();
					remove();
				}
			}
		});
		panel.addActor(sure);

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
