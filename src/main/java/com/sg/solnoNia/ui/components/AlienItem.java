/*
 * Shows one partner slot: the partner's looping Spine animation, a gold price tag and an unlock
 * button, all driven by the saved unlock state for that slot's id. initUI builds the slot and
 * calls refresh, which hides the button and the tag once the partner is unlocked. The button
 * either pays gold directly or hands off to MainUI.ZhaoHuan. Both paths end in unlock, which
 * refreshes the slot and plays a particle burst.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.Particle.GParticleSystem;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.spine.SpineActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.constant.BuyType;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.MainUI;

/**
 * 伙伴界面 伙伴格子
 */
public class AlienItem extends Group {

	private SpineActor relo;
	private GNumSprite goldNum;
	private int id;
	private Group goldGroup;
	private TouchButton unlockButton;

	private BuyType buyType = BuyType.gold;

	/** 原价 */
	private final int[] goldNumber = { //
	0, 30000, 10, 20, 29 };
	/** 购买类型 */
	private final BuyType[] buyTypes = { //
	BuyType.free, BuyType.gold, BuyType.rmb, BuyType.rmb, BuyType.rmb };

	public void initUI(int id) {
		clear();
		setSize(300, 340);
		this.id = id;
		// id indexes both five-entry tables, so it must be 0 to 4.
		buyType = buyTypes[id];

		int unlockIndex = 253;

		relo = new SpineActor(A.reloAnimationName(id));
		relo.setAnimation(0, "animation", true);
		relo.setScale(0.9f);
		relo.setSize(100, 100);

		relo.setPosition(175, 170);
		if(id == 2)
			relo.setPosition(160, 230);
		addActor(relo);

		goldGroup = new Group();
		goldGroup.setSize(116, 32);
		TextureActor goldBg = new TextureActor(Tools.getImage(252));
		goldGroup.addActor(goldBg);
		goldNum = new GNumSprite(Tools.getImage(268), goldNumber[id], -1, (byte) 3);
		goldNum.setWidth(100);
		goldNum.setPosition(65, 7);
		goldGroup.addActor(goldNum);
		goldGroup.setPosition(getWidth() / 2 + 5, 280, Align.center);
		goldGroup.setOrigin(Align.center);
		goldGroup.setScale(0.7f);
		addActor(goldGroup);

		unlockButton = new TouchButton(Tools.getImage(unlockIndex), Tools.getImage(254));
		unlockButton.setVisible(true);
		unlockButton.addListener(clickListener);
		unlockButton.setPosition(getWidth() / 2, 250, Align.center);
		addActor(unlockButton);

		refresh();
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		// Touches outside the 300 by 340 slot are rejected before children are checked, so parts
		// of children that stick out cannot be hit. A slot that is not enabled makes its children
		// untouchable too.
		return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? super.hit(x, y, touchable) : null;
	}

	/** 刷新状态 */
	public void refresh() {
		AlienData alienData = GameData.getAlienData(id);
		unlockButton.setVisible(!alienData.isUnlock());
		// The price tag appears only for a locked partner bought with gold, which by the tables is
		// id 1.
		goldGroup.setVisible(!alienData.isUnlock() && buyType == BuyType.gold);
	}

	public int getId() {
		return id;
	}

	public void unlock() {
		refresh();
		GParticleSystem particle = GameAssist.getParticleSystem(39);
		particle.create(this, getWidth() / 2, getHeight() / 2);
	}

	/** 解锁按钮点击事件 */
	private ClickListener clickListener = new ClickListener() {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Cancelling stops the touch from reaching ancestors, while the super call still
			// starts click tracking on this button.
			event.cancel();
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			if(getTapCount()>1){
				return;
			}
			MS.playButton();
			// Only id 1 with at least 30000 gold is bought here, the same amount as goldNumber[1].
			// Any other id, or too little gold, goes to ZhaoHuan, whose Runnable calls unlock.
			if (id == 1 && GameData.getGold() >= 30000) {
				// The data is unlocked before unlock() so that its refresh reads the new state;
				// wealth and data are written afterwards.
				GameData.unlockAlien(id);
				WealthGroup.getWealthGroup().addGoldNum(-30000);

				unlock();
				GameData.writeWealth();
				GameData.writeData();
			} else {
				MainUI.ZhaoHuan(id, new Runnable() {
					@Override
					public void run() {
						unlock();
					}
				});
			}
			Gdx.app.log("GDX_LOG", "AlienItem.clickListener().clicked unlockButton" + id);
		}
	};

	@Override
	public String toString() {
		return id + "[" + relo.getName() + "]";
	}

}
