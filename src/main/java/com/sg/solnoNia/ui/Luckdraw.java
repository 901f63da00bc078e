/*
 * A lucky-draw wheel panel. It builds a title, the wheel, a rotating pointer and two buttons at
 * the same spot, and refresh shows only one of them based on PayItem.isDayOne(). A press on the
 * visible button picks a random prize index, spins the pointer for 5 seconds to that prize's
 * angle, then grants the goods, updates PayItem's draw state, shows a tip and refreshes. The isRun
 * flag is set while the pointer turns and makes all three buttons reject touches. One shared
 * instance is handed out by getLuckdraw.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.solnoNia.button.GroupButton;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.Goods;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.renmeto.PayItem;
import com.sg.renmeto.Util;

/**-----------------------------------
 * 幸运大转盘
 */
public class Luckdraw extends UIFill{
	private static Luckdraw luckdraw;
	private TextureButton freeButton;
	private TextureButton closeButton;
	private GroupButton countButton;
	private GNumSprite countNum;
	// 各奖项对应的指针旋转角度
	private final int[] prizeAngles = {2550,2610,2670,2730,2790,2850};
	private boolean isRun;
	private TextureActor pointer;

	/**
	 * Private so the panel is only obtained through getLuckdraw.
	 */
	private Luckdraw() {}

	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();
		int h = 225;
		TextureActor title = new TextureActor(Tools.getImage(2));
		title.setPosition(424, 35, Align.center);
		addActor(title);
		TextureActor bgDraw = new TextureActor(Tools.getImage(1));
		bgDraw.setPosition(424, h, Align.center);
		addActor(bgDraw);
		// 指针----------------------------------------------
		pointer = new TextureActor(Tools.getImage(0));
		// The origin is the pivot for rotation, and the next line places that pivot on the wheel
		// centre (424, 225).
		pointer.setOrigin(41, 79);
		pointer.setPosition(424 - pointer.getOriginX(), h - pointer.getOriginY());
		addActor(pointer);
		
		// 免费按钮----------------------------------------------
		freeButton = new TextureButton(Tools.getImage(4), false);
		freeButton.setAlpha(0.9f);
		// This shares its position with countButton, and refresh keeps exactly one of the two
		// visible.
		freeButton.setPosition(424, 430, Align.center);
		addActor(freeButton);
		freeButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(isRun){
					GameAssist.tip("抽奖中");
					// Returning false rejects the touch, so clicked never fires during a spin.
					return false;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				lottery();
			}
		});
		// 执行按钮----------------------------------------------
		countButton = new GroupButton(Tools.getImage(3), 0.9f);
		countNum = GNumSprite.getNumSprite(Tools.getImage(5), 0, -1, (byte)3);
		countNum.setSize(40, 30);
		countButton.setScaleButton(false);
		countButton.addActor(countNum, 110, 12);
		countButton.setPosition(424, 430, Align.center);
		addActor(countButton);
		countButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(isRun){
					GameAssist.tip("抽奖中");
					return false;
				}
				// A zero or negative remaining count blocks the paid draw before it starts.
				if(PayItem.getBuyCount() <= 0){
					GameAssist.tip("抽奖次数已经用尽");
					return false;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				lottery();
			}
		});
		// 关闭按钮----------------------------------------------
		closeButton = GameAssist.getAllClose();
		closeButton.setPosition(800, 0);
		addActor(closeButton);
		closeButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(isRun){
					GameAssist.tip("抽奖中");
					return false;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Repeat taps are ignored so one close gesture removes the page once.
				if(getTapCount() > 1) return;
				Util.pageRemove();
				remove();
			}
		});
		// This sets the starting count and which draw button is visible.
		refresh();
	}
	private void lottery(){
		// Both bounds are inclusive, giving one of the six prizeAngles entries.
		int id = MathUtils.random(0, 5);
		click(id);
	}
	private void refresh(){
		boolean isDayOne = PayItem.isDayOne();
		countNum.setNum(PayItem.getBuyCount());
		freeButton.setVisible(!isDayOne);
		countButton.setVisible(isDayOne);
	}
	private void click(final int id){
		isRun = true;
		// The rotation is reset first so rotateBy ends at an absolute angle, not one offset by the
		// previous spin's end.
		pointer.setRotation(0);
		// The ±20 jitter stays inside the ±30 half-width of a sector. For id 2, it gives 2650 to
		// 2690, all within the 150° sector.
		int angle = MathUtils.random(-20, 20) + prizeAngles[id];
		pointer.addAction(Actions.sequence(Actions.rotateBy(angle, 5, Interpolation.circleOut),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						execute(id);
						// isRun is cleared only after the reward is granted, so no new draw can
						// start mid-payout.
						isRun = false;
					}})));
	}
	private void execute(int id){
		Goods goods = new Goods();
		String txt = "";
		switch (id) {
		case 0 :
			goods.diamond = 15;
			txt = "钻石x15";
			break;
		case 1 :
			goods.consumeX = 250;
			txt = "宇宙水晶x250";
			break;
		case 2 :
			goods.gold = 500;
			txt = "金币x500";
			break;
		case 3 :
			goods.expBookA = 1;
			txt = "初级经验书x1";
			break;
		case 4 :
			goods.gold = 1000;
			txt = "金币x1000";
			break;
		case 5 :
			goods.expBookB = 1;
			txt = "中级经验书x1";
			break;
		}
		// The first draw consumes the free draw, and later draws go through PayItem.loucDrow.
		if(!PayItem.isDayOne()){
			PayItem.setDayOne();
		}else{
			PayItem.loucDrow();
		}
		PayItem.executeGoods(goods);
		GameAssist.tip(txt);
		// This re-reads PayItem so the count and the visible button match the state just changed.
		refresh();
	}
	public static Luckdraw getLuckdraw() {
		// Created lazily on the first call and reused afterwards.
		if(luckdraw == null){
			luckdraw = new Luckdraw();
		}
		return luckdraw;
	}
	
}
