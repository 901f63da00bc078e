/*
 * Popup for claiming one chapter reward chest, kept as a single lazily created instance. initUI
 * builds a 480x316 panel centred at (424, 240). The panel shows the star count the chest needs and
 * its reward icon and amount, read from the task config. The claim button adds gold or diamonds,
 * records the claim in SelectInfo and sets the chest to end. It then removes the popup and writes
 * wealth and free data. The close button only removes the popup.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.act.event.DefaultData;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.config.TaskConfig;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.EntityData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;

public class RankRewardGroup extends UIFill{

	private static RankRewardGroup rankRewardGroup;
	private Group group;

	public void initUI(final RankReward.RewardIcon rewardIcon,final int chpater,
					   final boolean simple){
		super.initUI();
		group = new Group();
		group.setSize(480, 316);
		group.setPosition(424, 240,Align.center);
		this.addActor(group);
		// Chest index 0 to 2 within the chapter.
		final int child = rewardIcon.getIndex();
		NinePatchActor ninePatchActor = GameAssist.creatNinePatch(480,316);
		group.addActor(ninePatchActor);
		TextureActor actor = new TextureActor(Tools.getImage(179));
		actor.setName("titleBg");
		actor.setPosition(21, 15);
		group.addActor(actor);
		actor = new TextureActor(Tools.getImage(180));
		actor.setName("titleName");
		actor.setPosition(162, 19);
		group.addActor(actor);
		actor = new TextureActor(Tools.getImage(181));
		actor.setName("starActor");
		actor.setPosition(175, 99);
		group.addActor(actor);
		// Same threshold RankReward uses: chest 1 gives 1*6+9 = 15 stars.
		int tagNum = child*6+9;
		GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(183),"x"+tagNum,"x",-1,(byte)0);
		numSprite.setWidth(numSprite.getWidth());
		numSprite.setName("numSprite");
		numSprite.setPosition(230, 106);
		group.addActor(numSprite);
		actor = new TextureActor(Tools.getImage(189));
		actor.setName("line");
		actor.setPosition(240, 154,Align.center);
		group.addActor(actor);

		actor = new TextureActor(Tools.getImage(182));
		actor.setName("reward");
		actor.setPosition(130, 174);
		group.addActor(actor);



		TaskConfig taskConfig = EntityData.getTaskconfig(0x02);
		// The config is indexed from 1 for both chapter and chest, hence the +1s; only the first
		// entry's data is read.
		Array<DefaultData> datas = taskConfig.getTask(chpater+1,child+1).getData();
		DefaultData defaultData = datas.get(0);
		// Copied into finals before defaultData.free(), so the click listener later uses these
		// copies, not the released object.
		final int what = defaultData.what;
		final int value=defaultData.intValue;
		defaultData.free();
		datas.clear();
		// what 0 picks image 185, any other value picks 186.
		int i = what==0?185:186;
		actor = new TextureActor(Tools.getImage(i));
		actor.setName("icon");
		actor.setPosition(215, 169);
		group.addActor(actor);
		numSprite = new GNumSprite(Tools.getImage(184), "x"+value, "x", -2, 0);
		numSprite.setName("number");
		numSprite.setWidth(numSprite.getWidth());
		numSprite.setPosition(260, 174);
		group.addActor(numSprite);
		final TouchButton getButton = new TouchButton(Tools.getImage(187),Tools.getImage(188));
		getButton.setName("getButton");
		getButton.setPosition(240, 249,Align.center);
		group.addActor(getButton);
		getButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()<=1){
					MS.playButton();
					// A what value other than 0 or 1 adds nothing, but the reward is still marked
					// claimed below.
					switch (what) {
					case 0://金币
						WealthGroup.getWealthGroup().addGoldNum(value);
						break;
					case 1://钻石
						WealthGroup.getWealthGroup().addDiamondNum(value);
						break;
					}
					// The claim is recorded before the writes below, so the written data includes
					// it.
					GameData.getSelectInfo().setRewardState(chpater, child, simple);
					rewardIcon.setComplete(RankReward.Complete.end);
					RankRewardGroup.this.remove();
					GameData.writeWealth();
					GameData.writeFreeData();
				}
			}
		});
		TextureButton textureButton = GameAssist.getAllClose();
		textureButton.setPosition(440, 0);
		group.addActor(textureButton);
		textureButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				RankRewardGroup.this.remove();
			}
		});
		this.addActor(group);
	}

	/**
	 * Created on first use; later calls return the same popup, and initUI rebuilds its contents.
	 */
	public static RankRewardGroup getRankRewardGroup(){
		if(rankRewardGroup==null)
			rankRewardGroup = new RankRewardGroup();
		return rankRewardGroup;
	}

	private RankRewardGroup(){ }

}
