/*
 * Keeps one shared row of three shaking gift buttons, each opening the gift popup for one
 * summonable partner. initUI lays them out at x 0, 100 and 200, then hides any whose partner is
 * already unlocked. unlock can also be called later to hide a single button.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kbz.tools.Tools;
import com.sg.solnoNia.button.GroupButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.scene.GameAssist;

/**
 * 召唤角色礼包按钮
 */
public class GifBottom extends Group {

	private GroupButton xButton, djButton, mbysButton;
	private static GifBottom gifBottom;

	public void initUI() {
		clear();
		setSize(300, 94);
		xButton = new GroupButton(Tools.getImage(118), 1.1f, 1f);
		addActor(xButton);
		GameAssist.addButtonParticle(20, xButton);
		xButton.addAction(GameAssist.shakeAction());

		djButton = new GroupButton(Tools.getImage(120), 1.1f, 1f);
		djButton.setX(100);
		addActor(djButton);
		GameAssist.addButtonParticle(20, djButton);
		djButton.addAction(GameAssist.shakeAction());

		mbysButton = new GroupButton(Tools.getImage(119), 1.1f, 1f);
		mbysButton.setX(200);
		addActor(mbysButton);
		GameAssist.addButtonParticle(20, mbysButton);
		mbysButton.addAction(GameAssist.shakeAction());

		xButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The later taps of a multi-tap are ignored, so each tap opens one popup.
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.ZhaoHuanX(null) });
			}
		});
		djButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.ZhaoHuanDiJa(null) });
			}
		});
		mbysButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.ZhaoHuanMengBiYouSi(null) });
			}
		});

		// Partner ids 4, 3 and 2 belong to xButton, djButton and mbysButton, as the switch in
		// unlock maps them.
		initLock(4);
		initLock(3);
		initLock(2);
	}

	private void initLock(int id) {
		if (GameData.getAlienData(id).isUnlock()) {
			unlock(id);
		}
	}

	public void unlock(int id) {
		// The null checks let this run before initUI without failing; ids other than 2, 3 and 4 do
		// nothing.
		switch (id) {
		case 2:{
			if(mbysButton!=null){
				mbysButton.setVisible(false);
			}
		};
		break;
		case 3:{
			// This button is hidden only once Teaching.getTryOut() reports at least 4, so it can
			// stay shown even when partner 3 is unlocked.
			if(Teaching.getTryOut()>=4 && djButton!=null){
				djButton.setVisible(false);
			}
		}
		break;
		case 4:{
			if(xButton!=null){
				xButton.setVisible(false);
			}
		}break;
		default:;break;
		}
	}

	private GifBottom() {
	}

	public static GifBottom getGifBottom() {
		if (gifBottom == null)
			gifBottom = new GifBottom();
		return gifBottom;
	}
}
