/*
 * Drives the chapter-selection screen, which holds two SlideRank lists, one for simple and one for
 * elite chapters, and shows only the one matching the simple flag. SwitchPattern reports mode
 * toggles through clicked(Boolean), and each list reports its current chapter through change(),
 * which updates the arrows, the reward panel and the title image. The shared SelectInfo selection
 * fields decide which chapter a list jumps to. initUI must run before setVisible(true), which uses
 * the pattern and both lists, and the screen is reached as a lazily created single instance.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.SelectInfo;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.listener.ClickCallListener;
import com.sg.solnoNia.ui.components.GifBottom;
import com.sg.solnoNia.ui.components.GifLeft;
import com.sg.solnoNia.ui.components.RankIcon;
import com.sg.solnoNia.ui.components.RankReward;
import com.sg.solnoNia.ui.components.SlideRank;
import com.sg.solnoNia.ui.components.SwitchPattern;
import com.sg.solnoNia.ui.mvp.UIGroup;

/**
 * 关卡选择界面
 */
public class SelectRankUI extends UIGroup implements ClickCallListener<Boolean>, SlideRank.SelectListener{
	/**
	 * Current mode: true shows simpleRank, false shows eliteRank; read by the arrow handlers and
	 * reapplied on every show.
	 */
	private boolean simple = true;
	
	/** 精英困难关卡排列 */
	private SlideRank eliteRank;
	/** 简单关卡排列 */
	private SlideRank simpleRank;
	private RankReward reward;
	private TextureButton leftButton;
	private TextureButton rightButton;
	private SwitchPattern pattern;
	private TextureActor titleNum;
	/**
	 * Screen returned to on close; set only by initUI, so close does nothing until then.
	 */
	private MainUI mainUI;
	public void setSimple(boolean simple) {
		this.simple = simple;
	}
	
	/**
	 * Rebuilds every child from scratch; clear() drops any actors from an earlier call so repeated
	 * calls do not stack them.
	 */
	public void initUI(MainUI mainUI) {
		this.mainUI = mainUI;
		clear();
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		TextureActor bg = new TextureActor(Tools.getImage(542));
		addActor(bg);
		eliteRank = new SlideRank();
		eliteRank.setY(60);
		eliteRank.initUI(false);
		eliteRank.addSelectListener(this);
		addActor(eliteRank);
		
		simpleRank = new SlideRank();
		simpleRank.setY(60);
		simpleRank.initUI(true);
		simpleRank.addSelectListener(this);
		addActor(simpleRank);
		leftButton = new TextureButton(Tools.getImage(249), false);
		leftButton.setPosition(20, 190);
		rightButton = new TextureButton(Tools.getImage(250), false);
		rightButton.setPosition(795, 190);
		addActor(leftButton);
		addActor(rightButton);
		leftButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				// A tap count above one means a rapid repeat click, which is ignored so one press
				// moves the list only once.
				if (getTapCount() <= 1) {
					// The left arrow calls moveRight, which calls goRight on the visible list.
					moveRight();
				}
			}
		});
		rightButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					moveLeft();
				}
			}
		});
		titleNum = new TextureActor(null);
		titleNum.setPosition(350, 340);
		titleNum.setTouchable(Touchable.disabled);
		addActor(titleNum);
		pattern = new SwitchPattern();
		pattern.setName("SwitchPattern");
		pattern.addSwitchListener(this);
		// The pattern starts in whatever mode setSimple last stored, before the first show.
		pattern.initUI(simple);
		pattern.setPosition(610, 325);
		addActor(pattern);
		reward = new RankReward();
		reward.setName("RankReward");
		reward.initUI();
		reward.setPosition(490, 417);
		addActor(reward);
		TextureButton close = new TextureButton(Tools.getImage(140));
		close.setPosition(770, 90);
		addActor(close);
		close.addListener(closeListener);
		Gdx.app.log("GDX", "SelectRankUI.initUI()0");
	}

	@Override
	public void change(boolean simple, int index, int leftIndex, int rightIndex) {
		MS.playButton();
		// Hides an arrow when the list is already at that end, e.g. index 0 with leftIndex 0 hides
		// the left arrow.
		leftButton.setVisible(index != leftIndex);
		rightButton.setVisible(index != rightIndex);
		
		Gdx.app.log("GDX", "SelectRankUI.change()1:"+simple+" index:"+index+" leftIndex:"+leftIndex+" rightIndex:"+rightIndex);
		reward.update(index, simple);
		// Title image ids follow the chapter index, so index 2 loads image 146.
		titleNum.setRegion(Tools.getImage(144 + index));
	}

	@Override
	public void clicked(Boolean isSimple) {
		// Stores the mode so later arrow presses and the next show use the same list.
		simple = isSimple;
		if (simple) {
			eliteRank.setVisible(false);
			simpleRank.setVisible(true);
			simpleRank.setIndex(SelectInfo.selectSimpleChapter);
		}else{
			simpleRank.setVisible(false);
			eliteRank.setVisible(true);
			eliteRank.setIndex(SelectInfo.selectEliteChapter);
		}
	}

	@Override
	public void refresh() {
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			pattern.setSimple(simple);
			int currentSimpleChapter = SelectInfo.getSelectChapter(true);
			int currentSimpleChild = SelectInfo.getSelectChapterChild(true);
			// Moves the remembered selection forward by exactly one chapter when progress has just
			// reached the first child of the next chapter, e.g. selection 2 with progress chapter
			// 3, child 0, becomes 3; chapter 6 is excluded.
			if (currentSimpleChapter == SelectInfo.selectSimpleChapter + 1
					&& currentSimpleChapter != 6
					&& currentSimpleChild == 0) {
				SelectInfo.selectSimpleChapter = currentSimpleChapter;
			}
			
			int currentEliteChapter = SelectInfo.getSelectChapter(false);
			int currentEliteChild = SelectInfo.getSelectChapterChild(false);
			if (currentEliteChapter == SelectInfo.selectEliteChapter + 1
					&& currentEliteChapter != 6
					&& currentEliteChild == 0) {
				SelectInfo.selectEliteChapter = currentEliteChapter;
			}
			// Runs after both selections may have advanced, so the visible list's setIndex uses
			// the updated chapter.
			clicked(simple);
			GifLeft.getGifLeft().setMain(false);
			GifBottom.getGifBottom().setVisible(true);
			Teaching.getTeaching().checkTeach(1, 2);
			Teaching.getTeaching().checkTeach(4, 15);
		}
		super.setVisible(visible);
	}
	
	private void moveLeft(){
		if (simple) {
			simpleRank.goLeft();
		}else{
			eliteRank.goLeft();
		}
	}
	
	private void moveRight(){
		if (simple) {
			simpleRank.goRight();
		}else{
			eliteRank.goRight();
		}
	}
	
	private ClickListener closeListener = new ClickListener(){
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() <= 1) {
				MS.playBlack();
				// Without a MainUI from initUI the tap only plays the sound and the screen stays
				// open.
				if (mainUI != null) {
					setVisible(false);
					mainUI.setVisible(true);
					mainUI.refresh();
				}
			}
		}
	};

	public void reset() {
		RankIcon.clearParticle();
	}

	/**
	 * Filled on first call to getSelectRankUI and reused afterwards.
	 */
	private static SelectRankUI selectRankUI;
	public static SelectRankUI getSelectRankUI(){
		if (selectRankUI == null) {
			selectRankUI = new SelectRankUI();
		}
		return selectRankUI;
	}
}
