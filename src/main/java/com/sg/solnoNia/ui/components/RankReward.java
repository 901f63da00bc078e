/*
 * Shows a chapter's star progress bar with three reward chests. initUI builds the bar, with a
 * maximum of 21, and three RewardIcons. update reads the chapter's star total for the chosen mode
 * from SelectInfo and sets each chest to wait, ok or end. The star thresholds are 9, 15 and 21,
 * which is NUM_MIN plus index times NUM_STEP. Tapping a chest in the ok state opens the shared
 * RankRewardGroup for it, and that popup sets the chest to end when claimed.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.GProgressActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SelectInfo;
import com.sg.solnoNia.listener.ClickCallListener;
import com.sg.solnoNia.scene.GameAssist;

public class RankReward extends Group{
	//进度最小与最大数值
	private final int NUM_MAX = 21,NUM_MIN = 9,NUM_STEP = 6;
	//关卡进度
	private GProgressActor starProgress;
	//item奖励
	private Array<RewardIcon> rewards = new Array<RewardIcon>(3);
	//简单模式
	private boolean simple;
	//关卡选择数据
	private SelectInfo info;
	/**
	 * Saved by update so the chest click handler can pass the right chapter to the popup.
	 */
	private int chapterIndex;

	/**
	 * wait means the threshold is not reached, ok means it is reached but not claimed (shine
	 * shown, taps accepted), and end means it has been claimed.
	 */
	enum Complete{
		wait,ok,end;
	}

	public void initUI(){
		this.clear();
		this.setSize(334,60);
		TextureRegion proBg = Tools.getImage(122);
		TextureRegion proFg = Tools.getImage(123);
		starProgress = new GProgressActor(proBg,proFg);
		starProgress.setY(23);
		//设置最大的成分
		starProgress.setMax(NUM_MAX);
		this.addActor(starProgress);
		for(int i=0;i<3;i++){
			RewardIcon rewardIcon = new RewardIcon();
			rewardIcon.initUI(i);
			// Chests are centred at x 132, 221 and 310, with their bottoms at y 0.
			rewardIcon.setPosition(144-12+i*89, 0, Align.center | Align.bottom);
			// The press scale grows from the middle.
			rewardIcon.setOrigin(Align.center);
			rewardIcon.addClickCallListener(new ClickCallListener<RewardIcon>() {
				@Override
				public void clicked(RewardIcon obj) {
					MS.playButton();
					RankRewardGroup rankRewardGroup = RankRewardGroup.getRankRewardGroup();
					// The icon itself is passed in so the popup can mark this chest as end after
					// the claim.
					rankRewardGroup.initUI(obj,chapterIndex,simple);
					GameStage.addToLayer(GameLayer.ui,rankRewardGroup);
					Gdx.app.error("GDX", "RankReward.initUI().new ClickCallListener() {...}.clicked()");
				}
			});
			this.addActor(rewardIcon);
			this.rewards.add(rewardIcon);
		}
	}

	public void update(int chapterIndex,boolean simple){
		this.simple = simple;
		this.chapterIndex = chapterIndex;
		this.resetSelectInof();
		//关卡中总星级
		int num = info.starNum(chapterIndex,simple);
		starProgress.setMax(NUM_MAX);
		starProgress.setProgress(num);
		for(int i=0; i< rewards.size;i++){
			Complete com = Complete.wait;
			// With num 16: chest 0 (needs 9) and chest 1 (needs 15) reach at least ok, and chest 2
			// (needs 21) stays wait. A reward state of 1 turns ok into end.
			if(num>=NUM_MIN+i*NUM_STEP){
				com=Complete.ok;
				if(info.getRewardState(chapterIndex, i, simple)==1)
					com=Complete.end;
			}
			RewardIcon rewardIcon = rewards.get(i);
			rewardIcon.update(com);
		}
	}

	//记载缓存
	void resetSelectInof(){
		// Fetched only once; later updates reuse the same SelectInfo.
		if(info==null)
			info = GameData.getSelectInfo();
	}

	//奖励按钮
	public class RewardIcon extends Group{
		//礼盒
		private TextureActor giftActor;
		//礼盒光效
		private GameParticle shine;
		//设置当前的状态
		private Complete complete = Complete.wait;
		private int index;
		private ClickCallListener<RewardIcon> callListener;

		public void initUI(int index){
			this.clear();
			this.index = index;
			// Each chest uses its own image, offset by index, and the same offset picks its corner
			// badge.
			TextureRegion giftTR = Tools.getImage(137+index);
			this.setSize(giftTR.getRegionWidth(), giftTR.getRegionHeight());
			shine = GameAssist.getParticleSystem(34, 1, 10).create(24, 25);
			shine.scaleEffect(.22f, .22f);
			shine.setVisible(false);
			// Added before giftActor so the shine draws behind the chest.
			this.addActor(shine);
			giftActor = new TextureActor(giftTR);
			this.addActor(giftActor);
			//角标
			TextureActor cornerBadge = new TextureActor(Tools.getImage(141+index));
			cornerBadge.setY(38);
			this.addActor(cornerBadge);
			// Re-added here because clear() above also removes listeners.
			this.addListener(clickListener);
		}

		public int getIndex() {
			return index;
		}

		public void setComplete(Complete complete) {
			this.complete = complete;
			update(complete);
		}

		private void update(Complete complete){
			this.complete = complete;
			// Resets to the base image with no shine before applying the new state, so a change
			// from any state gives the right look.
			shine.setVisible(false);
			TextureRegion giftTR = Tools.getImage(137+index);
			giftActor.setRegion(giftTR);
			switch (complete) {
			case ok:
				shine.setVisible(true);
				break;
			case end:
				giftTR = Tools.getImage(121);
				giftActor.setRegion(giftTR);
				break;
			default:
				break;
			}
		}

		private ClickListener clickListener = new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				// Only chests in the ok state accept a press; returning false means no scale and
				// no click.
				if(RewardIcon.this.complete!=Complete.ok)
					return false;
				RewardIcon.this.setScale(1.1f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
								int button) {
				super.touchUp(event, x, y, pointer, button);
				RewardIcon.this.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(this.getTapCount()<=1){
					if(callListener!=null){
						callListener.clicked(RewardIcon.this);
					}
				}
			}

		};

		public void addClickCallListener(ClickCallListener<RewardIcon> callListener) {
			this.callListener = callListener;
		}

	}
}
