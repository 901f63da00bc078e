/*
 * Builds the single shared column of home-screen buttons and switches it between two layouts.
 * initUI re-creates the shared Activitys button and parents it here at (0, 0). It then adds two
 * buttons at y 90 and 180 and four more that start hidden. Each button opens a gift popup through
 * ReceiveGroup, except one that adds the XiaoMiActivity panel to the UI layer. setMain then
 * chooses which buttons show and where the column sits, so initUI must run before setMain.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kbz.tools.Tools;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.GroupButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.XiaoMiActivity;
import com.sg.renmeto.MyTools;

/**
 * 首页功能按钮
 */

public class GifLeft extends Group {

	private GroupButton 

	crdlbButton,
	yzsjbxButton;
	/** 新手礼包 */
	private GroupButton rumenButton;
	/** 精英礼包 */
	private GroupButton jingyingButton;
	/** 战神礼包 */
	private GroupButton zhanshenButton;
	
	private GroupButton xiaomiButton;

	private static GifLeft gifLeft;
	private Activitys activitys;

	public void initUI() {
		clear();

		activitys = Activitys.getActivitys();
		activitys.init();
		// Offset (0, 0) puts the activity button at this group's corner; Activitys uses this
		// offset to return here after its strip closes.
		activitys.setButtonParent(this, 0, 0);
		addActor(activitys);

		yzsjbxButton = new GroupButton(Tools.getImage(242), 1.1f, 1f);
		yzsjbxButton.setY(90);
		addActor(yzsjbxButton);
		GameAssist.addButtonParticle(20, yzsjbxButton);

		crdlbButton = new GroupButton(Tools.getImage(240), 1.1f, 1f);
		crdlbButton.setY(180);
		addActor(crdlbButton);
		GameAssist.addButtonParticle(20, crdlbButton);
		// Only this button gets the shake action.
		crdlbButton.addAction(GameAssist.shakeAction());

		rumenButton = new GroupButton(Tools.getImage(544), 1.1f, 1f);
		rumenButton.setPosition(90, 186);
		addActor(rumenButton);
		// These four stay hidden until setMain(false) decides whether to show them.
		rumenButton.setVisible(false);

		jingyingButton = new GroupButton(Tools.getImage(530), 1.1f, 1f);
		jingyingButton.setPosition(180, 187);
		addActor(jingyingButton);
		jingyingButton.setVisible(false);

		
		zhanshenButton = new GroupButton(Tools.getImage(558), 1.1f, 1f);
		zhanshenButton.setPosition(270, 192);
		addActor(zhanshenButton);
		zhanshenButton.setVisible(false);
		
		xiaomiButton = new GroupButton(Tools.getImage(551), 1.1f, 1f);
		xiaomiButton.setPosition(495, 176);
		addActor(xiaomiButton);
		xiaomiButton.setVisible(false);
		
		rumenButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.RuMenLiBao() });
			}
		});

		jingyingButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.JingYingLiBao() });
			}
		});
		zhanshenButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.ZhanShenLiBao() });
			}
		});
		xiaomiButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				
				XiaoMiActivity xiaoMiActivity = XiaoMiActivity.getIntance();
				xiaoMiActivity.initUI();
				GameStage.addActor(xiaoMiActivity, GameLayer.ui);
			}
		});

		crdlbButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.ChaoRenDaLiBao() });
			}
		});
		yzsjbxButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(new Receive[] { PopUp.ShuijingBaoXiang() });
			}
		});
	}

	/**
	 * true gives the main layout at (0, 65), with the activity button shown when PopUp.isActivity
	 * allows it. false moves the column to (10, 110) and shows the three gift buttons instead.
	 * crdlbButton is not touched here, so it keeps its visibility in both layouts.
	 */
	public void setMain(boolean m) {
	
		yzsjbxButton.setVisible(m);
		activitys.setVisible(  m &&  PopUp.isActivity());
		
		if(m){
			setPosition(0, 65);
			rumenButton.setVisible(false);
			jingyingButton.setVisible(false);
			zhanshenButton.setVisible(false);
			xiaomiButton.setVisible(false);
		}else{
			setPosition(10, 110);
			rumenButton.setVisible(true);
			jingyingButton.setVisible(true);
			zhanshenButton.setVisible(true);
			
			// This branch can only show the xiaomi button, so when the condition is false it keeps
			// whatever visibility it had before.
			if((GMessage.getMultiPag() != 0 &&  MyTools.getIntance().isXiaoMi() ))
				xiaomiButton.setVisible(true);
				
			// When simId is nonzero or canalId is 2, the three gift buttons just shown are hidden
			// again and Gift_Type is set to 3.
			if((GMessage.getMessage().simId() != 0 || GMessage.getMessage().canalId() == 2)){
				rumenButton.setVisible(false);
				jingyingButton.setVisible(false);
				zhanshenButton.setVisible(false);
				PopUp.Gift_Type = 3;
			}
		}
		
		// Applies the Gift_Type rule in both layouts, so the main layout sets it as well.
		if((GMessage.getMessage().simId() != 0 || GMessage.getMessage().canalId() == 2))
			PopUp.Gift_Type = 3;
	}

	private GifLeft() {

	}

	public static GifLeft getGifLeft() {
		if (gifLeft == null)
			gifLeft = new GifLeft();
		return gifLeft;
	}
}
