package com.sg.solnoNia.ui;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.sg.braretro.message.GMessage;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;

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

	@Override
	public void initUI() {
		super.initUI();
		Group panel = addFrame();
		addText(panel, "客服电话：" + PHONE + "\n是否拨打？", 60, 240, 120);

		TextureButton sure = GameAssist.getSureButton();
		sure.setPosition(240, 220, Align.center);
		sure.addListener(closeOnTap(new Runnable() {
			public void run() {
				GMessage.getMessage().call(PHONE);
			}
		}));
		panel.addActor(sure);
		addCloseButton(panel);
	}
}
