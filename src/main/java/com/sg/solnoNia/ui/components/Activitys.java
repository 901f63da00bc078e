/*
 * Builds a single shared activity button that, when tapped, unfolds a strip of four shortcut
 * buttons and folds it away again. The outer group holds an invisible backdrop actor, the animated
 * ActionGroup and the toggle button. ActionGroup reports the end of each animation back through
 * the RunListener callbacks. Opening moves the whole group out of its parent onto the UI layer and
 * stretches the backdrop to full game size. Once the strip is open, a tap on the backdrop closes
 * it; when closing ends, the group goes back into its parent and the backdrop shrinks to nothing.
 * setButtonParent and init must run before the first tap, because the toggle reads buttonParent.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.GroupButton;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.Bulletin;
import com.sg.solnoNia.ui.Luckdraw;
import com.sg.solnoNia.ui.NewYear;
import com.sg.solnoNia.ui.Recharge;
import com.sg.renmeto.Util;

/**
 * 活动按钮
 */
public class Activitys extends Group implements RunListener {

	private GroupButton huodongButton;
	ActionGroup actionGroup;
	private Actor bg;
	/** 父容器 */
	private Group buttonParent;
	/** 在父容器中的相对位置 */
	private float childX, childY;

	/**
	 * Single instance, created lazily by getActivitys. init rebuilds its children, so calling init
	 * again replaces them instead of stacking them.
	 */
	private static Activitys activitys;

	public static Activitys getActivitys() {
		if (activitys == null) {
			activitys = new Activitys();
		}
		return activitys;
	}

	private Activitys() {
		setSize(80, 80);
	}

	/**
	 * Records where the button sits inside its parent, so onAndOff can compute its position on the
	 * UI layer and endOver can put it back.
	 */
	public void setButtonParent(Group buttonParent, float childX, float childY) {
		this.buttonParent = buttonParent;
		this.childX = childX;
		this.childY = childY;
		setPosition(childX, childY);
	}

	public void init() {
		// Group.clear also drops actions and listeners, so a repeated init starts from an empty
		// group.
		clear();
		bg = new Actor();
		addActor(bg);
		actionGroup = new ActionGroup();
		actionGroup.setY(7);
		actionGroup.init();
		actionGroup.setListener(this);
		addActor(actionGroup);
		huodongButton = new GroupButton(Tools.getImage(238), 1.1f, 1f);
		addActor(huodongButton);

		GameAssist.addButtonParticle(20, huodongButton);
		huodongButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The later taps of a fast multi-tap are ignored, and taps during an animation are
				// dropped, so open and close never overlap.
				if(getTapCount()>1){
					return;
				}
				if (actionGroup.isRun) {
					return;
				}

				onAndOff();
			}
		});
	
	}

	private void showBg() {
		// The backdrop is a child of this group, so its offset is the negative of the group's
		// position on the layer. For example, with the parent at (0, 65) and offset (0, 0), the
		// backdrop sits at (0, -65).
		bg.setPosition(-(buttonParent.getX() + childX), -(buttonParent.getY() + childY));
		bg.setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);	
	}

	private void hideBg() {
		bg.setSize(0, 0);
		// Removing listeners drops the close-on-tap listener that startOver added, so repeated
		// openings do not pile up listeners.
		bg.clearListeners();
	}

	// 按钮开关
	@Override
	public void onAndOff() {
		MS.playButton();
		if (actionGroup.isOpen) {
			actionGroup.close();
		} else {
			Util.pageAdd();
			// Adds the parent's position to the stored offset so the group keeps its place once
			// the next steps move it to the UI layer.
			setPosition(buttonParent.getX() + childX, buttonParent.getY() + childY);
			showBg();
			actionGroup.open();
			GameStage.addToLayer(GameLayer.ui, this);
			
		}
	}

	@Override
	public void startOver() {
		// Runs only after the open animation ends, so a tap on the backdrop cannot interrupt the
		// opening.
		bg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()>1){
					return;
				}
				MS.playButton();
				actionGroup.close();
			}
		});
	}

	@Override
	public void endOver() {
		// Undoes the move made in onAndOff by putting the group back into its parent at the
		// relative offset. Util.pageRemove pairs with the pageAdd made there.
		setPosition(childX, childY);
		buttonParent.addActor(this);
		hideBg();
		Util.pageRemove();
	
	}

	/**
	 * Horizontal strip made of a nine-patch background that widens from 80 to 400, four buttons
	 * that slide out from x 10, and an arrow riding the background's right edge. isRun is true
	 * while an animation plays and blocks both open and close; isOpen holds the settled state.
	 */
	public class ActionGroup extends Group {
		private TextureActor arrow;
		private RunListener listener;
		private NinePatchActor ninePatchActor;
		private boolean isOpen = false;
		private boolean isRun = false;
		private Array<TextureButton> buttons = new Array<TextureButton>(4);

		/** 按钮动画的间隔时间 */
		private final float IN = 0.1f;
		/** 背景高度 */
		private final float BG_HEIGHT = 40;

		/**
		 * These are positions in IMG_INDEXS and in buttons; click uses them to pick the panel a
		 * button opens.
		 */
		private final int ID_JIZI = 0, ID_CHOUJIANG = 1, ID_CHONGZHI = 2, ID_GONGGAO = 3;

		/** 按钮对应的图片indexs */
		private final int[] IMG_INDEXS = { 206, 208, 117, 151 };

		public void setListener(RunListener listener) {
			this.listener = listener;
		}

		public void init() {
			clear();
			setSize(90, 68);
			TextureRegion texture = new TextureRegion(Tools.getImage(152));
			NinePatch patch = NinePatchActor.creatNinePatch(texture, 10, 10, 8, 8);
			ninePatchActor = new NinePatchActor(patch, 14, 14, 80, BG_HEIGHT);
			addActor(ninePatchActor);
			ninePatchActor.setVisible(false);

			// 创建按钮
			for (int i = 0; i < IMG_INDEXS.length; i++) {
				TextureButton button = new TextureButton(Tools.getImage(IMG_INDEXS[i]), 1.1f);
				button.setX(10);
				button.setVisible(false);
				// The loop index becomes the button id, so the buttons follow the order of
				// IMG_INDEXS and the ID constants.
				button.addListener(clickListener(i));
				addActor(button);
				buttons.add(button);
			}

			// 箭头 添加点击事件
			arrow = new TextureActor(Tools.getImage(229)) {
				@Override
				public void act(float delta) {
					if (isRun) {
						setX(ninePatchActor.getWidth() - 10);
					}
				}
			};

			arrow.setPosition(70, 20);
			// A centered origin lets the scaleX flip in start and end mirror the arrow in place.
			arrow.setOrigin(Align.center);
			arrow.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Returning false refuses the touch, so no click is tracked while animating.
					if (getTapCount()>1 || isRun) {
						return false;
					}
					if (listener != null) {
						listener.onAndOff();
					}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			addActor(arrow);
		}

		// 打开按钮组
		private void open() {
			if (isRun || isOpen)
				return;
			isRun = true;
			// ninePatchActor
			ninePatchActor.addAction(Actions.sequence(Actions.show(), sizeTo(400, BG_HEIGHT / 100f), Actions.run(new Runnable() {
				@Override
				public void run() {
					start();
				}
			})));

			// buttons
			int len = buttons.size;
			// Button i-1 waits (len - i) * 0.1 s, then moves to i * 78 over 0.1 * i s. With four
			// buttons, the last one starts at once and reaches 312 at 0.4 s; the first waits 0.3 s
			// and reaches 78 at 0.4 s. So all of them land together with the background.
			for (int i = len; i >= 1; i--) {
				buttons.get(i - 1).addAction(Actions.delay((len - i) * IN, Actions.sequence(Actions.show(), moveTo(i * 78, IN * i))));
			}
		}

		private void start() {
			arrow.setScaleX(-1);
			isRun = false;
			isOpen = true;
			if (listener != null)
				listener.startOver();
		}

		private void close() {
			if (isRun || !isOpen)
				return;
			isRun = true;
			// ninePatchActor
			ninePatchActor.addAction(Actions.sequence(sizeTo(80, BG_HEIGHT / 100f), Actions.run(new Runnable() {
				@Override
				public void run() {
					end();
				}
			}), Actions.hide()));

			// buttons
			for (int i = buttons.size; i >= 1; i--) {
				// Button i-1 returns to x 10 over 0.1 * i s and then hides: the fourth button
				// takes 0.4 s, the first 0.1 s.
				buttons.get(i - 1).addAction(Actions.sequence(moveTo(10, IN * i), Actions.hide()));
			}
		}

		private void end() {
			arrow.setScaleX(1);
			isRun = false;
			isOpen = false;
			if (listener != null)
				listener.endOver();
		}

		private ClickListener clickListener(final int id) {
			return new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(getTapCount()>1){
						return;
					}
					MS.playButton();
					click(id);
					// Opens the chosen panel first, then folds the strip.
					close();
				}
			};
		}

		private void click(int id) {
			// Ids outside 0 to 3 match no case and only reach the log line.
			switch (id) {
			case ID_CHOUJIANG: {// 抽奖
				Luckdraw luckdraw = Luckdraw.getLuckdraw();
				luckdraw.initUI();
				GameStage.addToLayer(GameLayer.ui, luckdraw);
			}
				;
				break;
			case ID_CHONGZHI: {// 充值
				Recharge recharge = Recharge.getRecharge();
				recharge.initUI();
				GameStage.addToLayer(GameLayer.ui, recharge);
			}
				;
				break;
			case ID_JIZI: {// 新年福利
				NewYear newYear = NewYear.getNewYear();
				newYear.initUI();
				GameStage.addToLayer(GameLayer.ui, newYear);
			}
				;
				break;
			case ID_GONGGAO: {// 公告
				Bulletin bulletin = Bulletin.getBulletin();
				bulletin.init();
				GameStage.addToLayer(GameLayer.ui, bulletin);
			}
				;
				break;
			}
			Gdx.app.error("GDX", "Activitys.ActionGroup.click()===" + id);
		}

		protected Action moveTo(float x, float time) {
			// Movement always stays at y 0 of the strip; only x changes.
			return Actions.moveTo(x, 0, time);
		}

		protected Action moveTo(float x) {
			return Actions.moveTo(x, 0, 0.1f);
		}

		protected Action sizeTo(float w, float time) {
			// Keeps the height at BG_HEIGHT, so only the width animates.
			return Actions.sizeTo(w, BG_HEIGHT, time);
		}

		protected Action sizeTo(float w, float h, float time) {
			return Actions.sizeTo(w, h, time);
		}
	}

}
