/*
 * Builds and drives the main menu screen as a lazily created singleton. initUI rebuilds it: the
 * attribute rows on the left, the sliding alien picker on the right, the feature buttons and the
 * side buttons, then calls refresh. Picking an alien in the slide group stores its id in roleId
 * and GameData, then replays the left and right slide-in animations. The upgrade buttons check
 * whether that alien is unlocked and otherwise unlock it for gold or open a reward popup.
 * Sub-panels get endRun or endLeftRun as close callbacks, so this screen updates when they close.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.braretro.action.CustomActions;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.GroupButton;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.constant.AttriEnum;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.listener.ClickCallListener;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.components.AlienItem;
import com.sg.solnoNia.ui.components.GifBottom;
import com.sg.solnoNia.ui.components.GifLeft;
import com.sg.solnoNia.ui.components.SlideGrop;
import com.sg.solnoNia.ui.components.WealthGroup;
import com.sg.solnoNia.ui.mvp.UIGroup;
import com.sg.renmeto.ActiveGiftsData;
import com.sg.renmeto.Util;

/**
 * 主ui
 */
public class MainUI extends UIGroup {
	/**
	 * Target shown by the enter-stage button; when null, that button does nothing beyond the click
	 * sound.
	 */
	private SelectRankUI rankUI;
	/**
	 * Alien currently shown and acted on; it stays 0 until the slide group's click callback sets
	 * it.
	 */
	private int roleId;
	/**
	 * Horizontal offset for the attribute rows: they start about MX left of the origin and slide
	 * to MX plus 30 per row.
	 */
	private final int MX = 110;
	/**
	 * Base height of the first attribute row; each later row sits 60 higher.
	 */
	private final int MY = 80;
	/**
	 * Indexed by position 0 to 4 in creation order; unlockRun indexes it by roleId.
	 */
	private Array<AlienItem> alienItems = new Array<AlienItem>(5);
	private Array<AttriItem> attriItems = new Array<AttriItem>(4);

	private Group rightRole; // 右侧组
	private TextureButton leftButton; // 左移动
	private TextureButton rightButton; // 右移动
	// 右侧变量
	private TextureActor roleName;// 角色名
	private SlideGrop<AlienItem> slideGrop; // 左右移动组

	private static MainUI mainUI;
	/**
	 * Y slots for the right-hand side buttons, filled top-down by initOtherButton as buttons prove
	 * visible.
	 */
	private final int[] rightPY = { 105, 175, 250 };

	private MainUI() {
	}

	/**
	 * Order matters: clear() drops the old children and the two arrays are emptied so a rebuild
	 * adds no duplicates, and refresh runs last because it needs slideGrop and all five alien
	 * items to exist.
	 */
	public void initUI(SelectRankUI selectRankUI) {
		this.rankUI = selectRankUI;
		alienItems.clear();
		attriItems.clear();
		clear();// 移除组件
		initLeft();
		initRight();
		initBotton();// 按钮
		initOtherButton();
		refresh();
	}

	private void initLeft() {
		for (int i = 0; i < 4; i++) {
			// Row i takes the enum for i - 1, so the four rows use the values for -1, 0, 1 and 2.
			AttriEnum attriEnum = AttriEnum.get(i - 1);
			AttriItem attriItem = new AttriItem(attriEnum);
			attriItem.setName(attriEnum.getAttriName());
			addActor(attriItem);
			attriItems.add(attriItem);
		}
	}

	/**
	 * Replays the slide-in of the four rows for alien id, updating their numbers first. Row 2, for
	 * example, is placed at (-104, 200), moves to (170, 200) in 0.32 s, then damps to (190, 200)
	 * in 0.82 s.
	 */
	private void initLeftIn(int id) {
		AlienData alienData = GameData.getAlienData(id);
		for (int i = 0; i < 4; i++) {
			AttriItem attriItem = attriItems.get(i);
			attriItem.setPosition(i * 3 - MX, MY + i * 60);
			// Clears any running slide so a quick second selection restarts the motion instead of
			// stacking on it.
			attriItem.clearActions();
			attriItem.setNum(attriToNum(attriItem.attriEnum, alienData));
			final float x = MX + i * 30;
			final float y = MY + i * 60;
			Action a = CustomActions.goTo(x, y, 0.3f + i * 0.01f, Interpolation.pow2In);
			Action b = CustomActions.goTo(x + 20, y, 0.8f + i * 0.01f, CustomActions.damp2);
			attriItem.addAction(Actions.sequence(a, b));
		}
	}

	/**
	 * Updates only the numbers for roleId, with no animation; used after the experience panel
	 * closes.
	 */
	private void changeLeft() {
		AlienData alienData = GameData.getAlienData(roleId);
		for (int i = 0; i < 4; i++) {
			AttriItem attriItem = attriItems.get(i);
			attriItem.setNum(attriToNum(attriItem.attriEnum, alienData));
		}
	}

	/** 初始化右侧 */
	private void initRight() {
		// Only the initial name image uses the stored current alien; later names follow roleId.
		int id = GameData.getCurrentAlienId();
		rightRole = new Group();
		rightRole.setSize(300, 370);
		// Starts at x 800, the same point actionRight resets to before sliding in.
		rightRole.setPosition(820 - 20, 35);
		addActor(rightRole);

		roleName = new TextureActor(Tools.getImage(A.getAlienNameResId(id)));
		roleName.setPosition(300 / 2, 340, Align.center);

		slideGrop = new SlideGrop<AlienItem>();
		slideGrop.initUI();
		slideGrop.setY(30);
		for (int i = 0; i < 5; i++) {
			AlienItem alienItem = new AlienItem();// 初始化界面
			alienItem.initUI(i);
			alienItems.add(alienItem);
		}
		slideGrop.add(alienItems);
		slideGrop.setCallListener(new ClickCallListener<AlienItem>() {
			public void clicked(AlienItem obj) {// 角色移动
				Gdx.app.log("GDX_LOG", "MainUI.initRight().new ClickCallListener() {...}.clicked()" + obj.getId());
				roleId = obj.getId();
				GameData.setCurrentAlien(roleId);
				initLeftIn(roleId);
				roleName.setRegion(Tools.getImage(A.getAlienNameResId(roleId)));
				// Alien 1's name is drawn higher, at 340; every other alien uses 315.
				int roleNameY = (roleId == 1) ? 340 : 315;
				roleName.setPosition(300 / 2, roleNameY, Align.center);
				actionRight();
			}
		});

		// 左右移动
		leftButton = new TextureButton(Tools.getImage(249), true, 1.1f);
		leftButton.setPosition(-36, 270);
		rightButton = new TextureButton(Tools.getImage(250), true, 1.1f);
		rightButton.setPosition(300, 270);
		rightRole.addActor(slideGrop);
		rightRole.addActor(leftButton);
		rightRole.addActor(rightButton);
		rightRole.addActor(roleName);
		leftButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// getTapCount() above 1 means a repeated quick tap, which is ignored so one burst
				// of taps moves the picker only once.
				if (getTapCount() <= 1) {
					MS.playButton();
					slideGrop.goRight();
				}
			}
		});
		rightButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					slideGrop.goLeft();
				}
			}
		});
	}

	/**
	 * Resets the panel to x 800, then slides it to 500 in 0.2 s and settles it at 520 in 0.6 s.
	 */
	private void actionRight() {
		rightRole.clearActions();
		rightRole.setPosition(800, 35);
		Action a = CustomActions.goTo(800 - 300, 35, 0.2f, Interpolation.pow2In);
		Action b = CustomActions.goTo(800 - 280, 35, 0.6f, CustomActions.damp1);
		rightRole.addAction(Actions.sequence(a, b));
	}

	/** 初始化按钮 */
	private void initBotton() {
		TouchButton goRank = new TouchButton(Tools.getImage(255), Tools.getImage(256));
		goRank.setName("进入关卡");
		GameAssist.addParticle(25, goRank, goRank.getWidth() / 2, goRank.getHeight() / 2);
		goRank.setPosition(650, 437, Align.center);
		addActor(goRank);
		goRank.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					// Hides this screen and shows the stage picker in its place.
					if (rankUI != null) {
						setVisible(false);
						rankUI.setVisible(true);
					}
				}
			}
		});

		TouchButton roleUp = new TouchButton(Tools.getImage(234), Tools.getImage(237));
		roleUp.setPosition(85, 320);
		roleUp.setName("角色升级");
		addActor(roleUp);
		roleUp.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					// Locked aliens go through the unlock branches below instead of the upgrade
					// panel.
					boolean isUnlock = GameData.getAlienData(roleId).isUnlock();
					if (isUnlock) {
						goExpUpUI();
					} else {
						// When PopUp.isA() is true, a tip image is shown and nothing is unlocked.
						if (PopUp.isA()) {
							TextureRegion region = Tools.getImage(399);
							GameAssist.tip(region);
						} else {
							// Alien 1 can be bought outright for 30000 gold: it is unlocked, the
							// gold shown is reduced, its item is updated through unlockRun, then
							// wealth and alien data are saved. Any other case opens the reward
							// popup for that alien.
							if (roleId == 1 && GameData.getWealth().getGold() >= 30000) {
								GameData.unlockAlien(roleId);
								WealthGroup.getWealthGroup().addGoldNum(-30000);
								unlockRun.run();
								GameData.writeWealth();
								GameData.writeData();
							} else {
								ZhaoHuan(roleId, unlockRun);
							}
						}
					}
				}
			}
		});
		TouchButton skillUp = new TouchButton(Tools.getImage(235), Tools.getImage(236));
		skillUp.setPosition(265, 320);
		skillUp.setName("技能升级");
		addActor(skillUp);
		skillUp.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					boolean isUnlock = GameData.getAlienData(roleId).isUnlock();
					if (isUnlock) {
						goSkillUpUI();
					} else {
						if (PopUp.isA()) {
							TextureRegion region = Tools.getImage(399);
							GameAssist.tip(region);
						} else {
							// Same unlock flow as the level-up button, but gold is read through
							// GameData.getGold().
							if (roleId == 1 && GameData.getGold() >= 30000) {
								GameData.unlockAlien(roleId);
								WealthGroup.getWealthGroup().addGoldNum(-30000);
								unlockRun.run();
								GameData.writeWealth();
								GameData.writeData();
							} else {
								ZhaoHuan(roleId, unlockRun);
							}
						}
					}
				}
			}
		});
		TextureButton setUp = new TextureButton(Tools.getImage(244), true, 1.1f);
		setUp.setPosition(410, 375);
		setUp.setName("设置");
		setUp.setOrigin(Align.center);
		addActor(setUp);
		setUp.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					showSetUp();
				}
			}
		});
		GroupButton store = new GroupButton(Tools.getImage(245), 1.1F, 1);
		store.setPosition(310, 375);
		store.setName("商店");
		store.setOrigin(Align.center);
		GameAssist.addButtonParticle(24, store);
		addActor(store);
		store.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					StoreUI storeUI = StoreUI.getStoreUI();
					storeUI.initUI(0);
					// endRun refreshes this screen when the store closes.
					storeUI.setClose(endRun);
					GameStage.addToLayer(GameLayer.sprite, storeUI);
				}
			}
		});
		TextureButton spark = new TextureButton(Tools.getImage(246), true, 1.1f);
		spark.setPosition(210, 375);
		spark.setName("宇宙火花");
		spark.setOrigin(Align.center);
		addActor(spark);
		spark.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					LockUI lockUI = LockUI.getLockUI();
					lockUI.setClose(endRun);
					lockUI.initUI();
					GameStage.addActor(lockUI, GameLayer.sprite);
				}
			}
		});
		TextureButton skill = new TextureButton(Tools.getImage(247), true, 1.1f);
		skill.setPosition(110, 375);
		skill.setName("绝技");
		skill.setOrigin(Align.center);
		addActor(skill);
		skill.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					goSkillUpUI();
				}
			}
		});
		TextureButton roleShow = new TextureButton(Tools.getImage(248), true, 1.1f);
		roleShow.setPosition(10, 375);
		roleShow.setName("角色");
		roleShow.setOrigin(Align.center);
		addActor(roleShow);
		roleShow.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					RoleUI reloUI = RoleUI.getRoleUI();
					// hideGBattle is called before initUI, when the panel opens from here.
					reloUI.setClose(endRun);
					reloUI.hideGBattle();
					reloUI.initUI();
					GameStage.addActor(reloUI, GameLayer.sprite);
				}
			}
		});
	}

	private void initOtherButton() {
		TextureButton exitGame = new TextureButton(Tools.getImage(270), 1.1f);
		exitGame.setPosition(818, 40, Align.center);
		addActor(exitGame);
		exitGame.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					SetUp.exitGame();
				}
			}
		});

		// Index into rightPY for the next side button. Slot 0 always goes to the call button, even
		// when it is hidden.
		int idx = 0;
		TextureButton callPhone = new TextureButton(Tools.getImage(207), 1.1f);
		callPhone.setPosition(810, rightPY[idx], Align.center);
		addActor(callPhone);
		callPhone.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					CallPhone callPhone = CallPhone.getCallPhone();
					callPhone.initUI();
					GameStage.addToLayer(GameLayer.ui, callPhone);
				}
			}
		});
		// Visibility is decided once, while the screen is built.
		if (!CallPhone.getCallPhone().isCall()) {
			callPhone.setVisible(false);
		}
		idx++;
		TextureButton duihuangma = new TextureButton(Tools.getImage(150), 1.1f);
		duihuangma.setPosition(810, 175, Align.center);
		addActor(duihuangma);
		duihuangma.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					Gdx.input.getTextInput(new Input.TextInputListener() {
						public void input(String text) {
							// The entered text is passed as is; canceling only shows a short
							// toast.
							ActiveGiftsData.getActiveGifts(text);
						}

						public void canceled() {
							GMessage.toast("取消兑换", 1);
						}
					}, "兑换码", null, "请输入兑换码");
				}
			}
		});

		TextureButton moreGame = new TextureButton(Tools.getImage(269), 1.1f);
		moreGame.setPosition(810, 250, Align.center);
		moreGame.setVisible(GMessage.moreGameShow());
		addActor(moreGame);
		moreGame.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					GMessage.moreGame();
				}
			}
		});
		// Packs the remaining visible buttons into the next free slots. With both visible, the
		// code button moves to 175 and the more-games button to 250.
		if (duihuangma.isVisible()) {
			duihuangma.setPosition(810, rightPY[idx], Align.center);
			idx++;
		}
		if (moreGame.isVisible()) {
			moreGame.setPosition(810, rightPY[idx], Align.center);
		}
	}

	/**
	 * Builds the reward popup for an alien and shows it on the ui layer. Id 1 uses a popup that
	 * does not receive runnable, and any id outside 1 to 4 leaves receive null, which is passed to
	 * addReceive unchanged.
	 */
	public static void ZhaoHuan(int reloId, Runnable runnable) {
		Receive receive = null;
		switch (reloId) {
		case 1:
			receive = PopUp.JinBiDaBaoXiang();
			break;
		case 2:
			receive = PopUp.ZhaoHuanMengBiYouSi(runnable);
			break;
		case 3:
			receive = PopUp.ZhaoHuanDiJa(runnable);
			break;
		case 4:
			receive = PopUp.ZhaoHuanX(runnable);
			break;
		default:
			break;
		}
		ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
		receiveGroup.initUI();
		receiveGroup.addReceive(receive);
		receiveGroup.start();
		GameStage.addToLayer(GameLayer.ui, receiveGroup);
	}

	/**
	 * Marks the item at position roleId as unlocked after a purchase; it is passed to the popups
	 * as their success callback.
	 */
	private Runnable unlockRun = new Runnable() {
		public void run() {
			alienItems.get(roleId).unlock();
			Gdx.app.error("GDX", "MainUI.unlockRun.new Runnable() {...}.run()" + roleId);
		}
	};

	private Runnable endRun = new Runnable() {
		public void run() {
			refresh();
		}
	};

	/**
	 * Close callback for the experience panel; it updates the attribute numbers without replaying
	 * the slide-in.
	 */
	private Runnable endLeftRun = new Runnable() {
		public void run() {
			changeLeft();
		}
	};

	@Override
	public void refresh() {
		// Selects the stored current alien in the picker, then redraws all five items so lock
		// state and data changes show.
		slideGrop.setSelectedIndex(GameData.getCurrentAlienId(), true);
		for (int i = 0; i < 5; i++) {
			alienItems.get(i).refresh();
		}
		Teaching.popActivityGif();
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			Util.resumeExit();
			GifLeft.getGifLeft().setMain(true);
			GifBottom.getGifBottom().setVisible(false);
			Teaching.popBulletin();
			Teaching.getTeaching().checkTeach(1, 1);
			Teaching.getTeaching().checkTeach(3, 11);
			Teaching.getTeaching().checkTeach(4, 14);
			Teaching.getTeaching().checkTeach(6, 22);
			Teaching.getTeaching().checkTeach(8, 25);
		} else {
			Util.pauseExit();
		}
	}

	public Array<AlienItem> getAlienItems() {
		return alienItems;
	}

	/**
	 * Maps a row's enum to the matching AlienData value; any unmatched enum value gives 0.
	 */
	private int attriToNum(AttriEnum attriEnum, AlienData alienData) {
		int num = 0;
		switch (attriEnum) {
		case lv:
			num = alienData.getLevel();
			break;
		case hp:
			num = alienData.getHp();
			break;
		case attack:
			num = alienData.getAttack();
			break;
		case defence:
			num = alienData.getDefence();
			break;
		default:
			break;
		}
		return num;
	}

	/**
	 * One attribute row: a background image that sets the row size, an icon and a number sprite on
	 * the right.
	 */
	public class AttriItem extends Group {
		AttriEnum attriEnum;
		private GNumSprite numSprite;

		public AttriItem(AttriEnum attriEnum) {
			this.attriEnum = attriEnum;
			TextureActor bg = new TextureActor(Tools.getImage(267));
			setSize(bg.getWidth(), bg.getHeight());
			addActor(bg);
			// The icon image follows the enum id: id 0 gives image 264, id 1 gives 265.
			int resId = attriEnum.getId() + 263 + 1;
			TextureActor icon = new TextureActor(Tools.getImage(resId));
			icon.setPosition(4, 25, Align.center);
			addActor(icon);
			numSprite = GNumSprite.getNumSprite(Tools.getImage(262), 34000, 0, (byte) 3);
			numSprite.setPosition(120, 8);
			numSprite.setWidth(100);
			addActor(numSprite);
		}

		public void setNum(int num) {
			if (numSprite != null) {
				numSprite.setNum(num);
			}
		}
	}

	/**
	 * The max-level tip is shown, and the experience panel still opens after it; endLeftRun
	 * updates the row numbers when the panel closes.
	 */
	public void goExpUpUI() {
		AlienData alienData = GameData.getAlienData(roleId);
		if (alienData.isMaxLevel()) {
			GameAssist.tip(Tools.getImage(394), 424, 160);
		}
		ExpUp expUp = ExpUp.getExpUp();
		expUp.setClose(endLeftRun);
		expUp.initUI();
		GameStage.addToLayer(GameLayer.sprite, expUp);
	}

	public void goSkillUpUI() {
		SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
		skillUpUI.setClose(endRun);
		skillUpUI.initUI();
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);
	}

	private void showSetUp() {
		// A new SetUp is created on each click, unlike the other panels, which are fetched as
		// shared instances.
		SetUp setUp = new SetUp();
		setUp.initUI(false);
		GameStage.addToLayer(GameLayer.ui, setUp);
	}

	public static MainUI getMainUI() {
		if (mainUI == null) {
			mainUI = new MainUI();
		}
		return mainUI;
	}
}
