package com.sg.solnoNia.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.message.BuyPayEnum;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.NoticeInterface;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.scene.GameAssist;

/**
 * 复活: offered when the alien dies. Buying pay id 4 (full-HP revive) closes the panel and
 * reports sendSuccess; closing it reports sendCancel and, outside mode 0, offers
 * PopUp.reviveClose(). A failed or cancelled payment leaves the panel open.
 */
public class Revive extends UIFill {
	private NoticeInterface notice;

	public void setNotice(NoticeInterface notice) {
		this.notice = notice;
	}

	/**
	 * The panel is image 441 centred on the screen, with the buy button at its lower middle and
	 * close at its upper right.
	 */
	@Override
	public void initUI() {
		super.initUI();

		TextureActor panel = new TextureActor(Tools.getImage(441));
		panel.setPosition(424, 240, Align.center);
		addActor(panel);

		BuyPayEnum pay = BuyPayEnum.pay4;
		GTextActor info = new GTextActor(GameAssist.getBitmapFont1());
		info.setSize(panel.getWidth(), 30);
		info.setAlignment(Align.center);
		info.setText(pay.getInfo() + "，仅需" + pay.getRmb() / BuyPayEnum.YUAN + "元");
		info.setPosition(424, 240, Align.center);
		addActor(info);

		TouchButton buy = GameAssist.getBuyButton();
		buy.setPosition(424, panel.getY() + panel.getHeight() - 50, Align.center);
		addActor(buy);
		buy.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only the first tap of a burst sends a payment.
				if (getTapCount() <= 1) {
					GMessage.send(BuyPayEnum.pay4.getId(), new NoticeInterface.NoticeAdapter() {
						@Override
						public void sendSuccess() {
							Revive.this.remove();
							notice.sendSuccess();
						}

						@Override
						public void sendCancel() {
						}
					});
				}
			}
		});

		TextureButton close = GameAssist.getCloseButton();
		close.setPosition(panel.getX() + panel.getWidth() - 20, panel.getY() + 20, Align.center);
		addActor(close);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					Group parent = Revive.this.getParent();
					Revive.this.remove();
					notice.sendCancel();
					if (!PopUp.isA()) {
						ReceiveGroup.showGif(parent, PopUp.reviveClose());
					}
				}
			}
		});
	}
}
