/*
 * A test screen that queues packed textures, a spine set, particle effects and game data, then
 * builds many UI panels and a batch of reward popups in init to try them on the game stage. The
 * field group holds the most recent RuleGroup. init, wealth, button, addTest and addTarget each
 * replace it, and the H and S keys in gKeyDown act on whichever one was stored last. The other
 * builder methods each make one widget and put it on a stage layer, often wrapped by addTest or
 * addTarget. Key presses also show tips and launch a coin that flies along two Bezier segments.
 */
package com.sg.pelvalix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.kbz.AssetManger.GAssetManagerImpl;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.Particle.GParticleSystem;
import com.kbz.tools.Tools;
import com.sg.braretro.action.CHBezierToAction;
import com.sg.braretro.action.CustomActions;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.exSprite.GShapeSprite;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.FreeActor;
import com.sg.solnoNia.button.KillButton;
import com.sg.solnoNia.button.MoveButton;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.group.Revive;
import com.sg.solnoNia.group.RuleGroup;
import com.sg.solnoNia.group.TeachShape;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.listener.DirButtonListener;
import com.sg.solnoNia.listener.TouchListener;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.scene.GameLogic;
import com.sg.solnoNia.ui.ExitPanel;
import com.sg.solnoNia.ui.ExpUp;
import com.sg.solnoNia.ui.GameAlienUp;
import com.sg.solnoNia.ui.GameFailure;
import com.sg.solnoNia.ui.GameSuccess;
import com.sg.solnoNia.ui.LockUI;
import com.sg.solnoNia.ui.SetUp;
import com.sg.solnoNia.ui.SkillUpUI;
import com.sg.solnoNia.ui.StoreUI;
import com.sg.solnoNia.ui.components.AlienItem;
import com.sg.solnoNia.ui.components.SlideGrop;
import com.sg.solnoNia.ui.components.SlideRound;
import com.sg.solnoNia.ui.components.WealthGroup;
import com.sg.renmeto.Rule;

public class UIScreen extends GScreen {
	BitmapFont font;

	@Override
	public void loadAssets() {
		Gdx.app.error("GDX", "UIScreen.loadAssets()");
		// Queues the spine set and texture packs by their index ids before init runs, since init
		// and the builders fetch regions through Tools.getImage.
		GAssetsManager.loadSpine(11);
		Tools.loadPackTextureRegion(5);
		Tools.loadPackTextureRegion(3);
		Tools.loadPackTextureRegion(4);
		Tools.loadPackTextureRegion(1);
		Tools.loadPackTextureRegion(2);
		// Custom loader whose only work is to run GameData.initGameData(). The file handle is
		// ignored and true is returned as the loaded value, so the "gameData" entry serves as a
		// hook that sets up game data during the asset load phase.
		GAssetManagerImpl.GDataAssetLoad gameData = new GAssetManagerImpl.GDataAssetLoad() {
			@Override
			public Object load(String fileName, FileHandle file) {
				GameData.initGameData();
				return true;
			}
		};
		GAssetsManager.loadCustomData("gameData", gameData);
		GAssetsManager.loadParticleEffect(26);
	}

	/**
	 * Most recent RuleGroup built here, shared by every builder that calls new RuleGroup and by
	 * gKeyDown. It starts as a fresh instance, so the H and S keys have a target even before init
	 * replaces it.
	 */
	private RuleGroup group = new RuleGroup();

	@Override
	public void init() {
		Image background = new Image(Tools.getImage(514));
		GameStage.addActor(background, GameLayer.bottom);
		// Each particle system is made for its id and not kept in a field. The 31 and 40 variants
		// take two extra arguments, and id 40 is used again by GameAssist.addParticle for the
		// teaching shape.
		new GParticleSystem(26);
		new GParticleSystem(32);
		new GParticleSystem(33);
		new GParticleSystem(34);
		new GParticleSystem(29);
		new GParticleSystem(30);
		new GParticleSystem(25);
		new GParticleSystem(31, 1, 5);
		new GParticleSystem(40, 1, 5);

		// Replaces the initial field value; this group is positioned here but not added to a
		// layer.
		group = new RuleGroup();
		group.setPosition(200, 200);
		{
			// WealthGroup comes from a shared getter, is initialised, and is the one panel in this
			// block placed on the ui layer.
			WealthGroup wealthGroup = WealthGroup.getWealthGroup();
			wealthGroup.intiUI();
			wealthGroup.setPosition(50, 8);
			GameStage.addActor(wealthGroup, GameLayer.ui);
		}
		{
			// Five AlienItem entries indexed 0 to 4, with index 2 selected, so the middle item is
			// chosen; the slide group itself is not added to a layer here.
			SlideGrop<AlienItem> celGrop = new SlideGrop<AlienItem>();
			celGrop.initUI();
			celGrop.setPosition(500, 50);
			Array<AlienItem> actors = new Array<AlienItem>();
			for (int i = 0; i < 5; i++) {
				AlienItem alien = new AlienItem();
				alien.initUI(i);
				actors.add(alien);
			}
			celGrop.add(actors);
			celGrop.debug();
			celGrop.setSelectedIndex(2, true);
		}
		{
			LockUI lockUI = LockUI.getLockUI();
			lockUI.initUI();
			// SelectButton is an inner class of LockUI, so it has to be created through the lockUI
			// instance.
			LockUI.SelectButton selectButton = lockUI.new SelectButton(5, null);
			selectButton.setPosition(200, 200);
			selectButton.setGrid(0);
			selectButton.setColor(Color.RED);
		}
		StoreUI storeUI = StoreUI.getStoreUI();
		storeUI.initUI(0);
		// Gathers every reward popup built by PopUp into one array, then hands the whole array to
		// the shared ReceiveGroup in a single addReceive call.
		Array<Receive> receives = new Array<Receive>();

		receives.add(PopUp.activityGift(null));
		{
			receives.addAll(PopUp.ChaoRenDaLiBao(), PopUp.ZhanliChongCiLiBao(), PopUp.passRank(0, 123),
					PopUp.XianShiDaBaoXiang(), PopUp.TiYanDiJa(null));
			receives.addAll(PopUp.ZhaoHuanDiJa(null), PopUp.ZhaoHuanMengBiYouSi(null), PopUp.ZhaoHuanX(null),
					PopUp.battlefieldBox(456), PopUp.ZuanSiDaBaoXiang());
			receives.addAll(PopUp.ShuijingBaoXiang(), PopUp.XinShouBaoXiang(null), PopUp.JinBiDaBaoXiang());
		}
		ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
		receiveGroup.initUI();
		receiveGroup.addReceive(receives);

		Image image = new Image(Tools.getImage(116));
		TextureActor actor = new TextureActor(Tools.getImage(115));
		actor.setY(100);
		actor.debug();
		image.debug();
		ExitPanel.getExitPanel().initUI();
		GameLogic.setRank(5);
		new Revive().initUI();
		if (receiveGroup != null) {

		} else {
			{
				MoveButton moveButton = new MoveButton(Tools.getImage(320),
						Tools.getImage(321), Tools.getImage(319));
				moveButton.setPosition(550, 360);
				moveButton.setButtonListener(new DirButtonListener() {

					@Override
					public void stop(InputEvent event, float x, float y) {
						Gdx.app.log("GDX_LOG", "UIScreen.init().new DirButtonListener() {...}.stop()");
					}

					@Override
					public void doubleDirection(InputEvent event, float x, float y, int direction) {
						Gdx.app.log("GDX_LOG", "UIScreen.init().new DirButtonListener() {...}.doubleDirection()");
					}

					@Override
					public void direction(InputEvent event, float x, float y, int direction) {
						Gdx.app.log("GDX_LOG", "UIScreen.init().new DirButtonListener() {...}.direction()");
					}
				});

				// Teaching hotspot at 645,424 sized 130 by 130, with its hit area narrowed to an
				// 80 by 80 box at its own origin.
				final TeachShape teachShape = TeachShape.teachShape(645, 424, 130, 130);
				teachShape.setHitBounds(0, 0, 80, 80);
				teachShape.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Gdx.app.log("GDX", "UIScreen.init().new ClickListener() {...}.clicked()");
					}
				});
				teachShape.setCircleListener(new TouchListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Gdx.app.error("GDX", "UIScreen.init().new TouchListener() {...}.clicked()");
					}

					@Override
					public void tap(InputEvent event, float x, float y, int count, int pointer, int button) {
						// On a double tap, a press, release and press at the screen's stored
						// pointer position are posted to run on a later frame. The shape is made
						// untouchable, the event is cancelled and the shape is removed right away,
						// before the runnable runs, so the synthetic touches land on whatever lies
						// beneath where the shape was.
						if (count == 2) {
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									GameStage.getStage().touchDown(GScreen.getX(), GScreen.getY(), 0, 0);
									GameStage.getStage().touchUp(GScreen.getX(), GScreen.getY(), 0, 0);
									GameStage.getStage().touchDown(GScreen.getX(), GScreen.getY(), 0, 0);
								}
							});
							teachShape.setTouchable(Touchable.disabled);
							event.cancel();
							teachShape.remove();
						}
					}
				});
				Teaching teaching = Teaching.getTeaching();
				// The tip group is a child of teachShape, so removing the shape on a double tap
				// also takes the tip away.
				Group group = teaching.tip("点击“进入关卡”，开启宇宙卫队的冒险之旅吧!点击左右箭头可以控制角色移动哦~");
				group.setPosition(50, 60);
				teachShape.addActor(group);
				// Particle 40 is anchored at the shape's getTx and getTy point, and the move
				// button and the shape share the max layer.
				GameAssist.addParticle(40, teachShape, teachShape.getTx(), teachShape.getTy(), true);
				GameStage.addToLayer(GameLayer.max, moveButton, teachShape);
				Rule rule = new Rule();
				rule.setShowPostion(200, 200);
			}
		}
	}

	/**
	 * Opens the skill upgrade panel at index 0 on the sprite layer with a close callback that does
	 * nothing.
	 */
	public void skill() {
		SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
		skillUpUI.transform(0);
		skillUpUI.setClose(new Runnable() {
			@Override
			public void run() {
			}
		});
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);
	}

	/**
	 * Gives two of each of the first three exp books and 1000 diamonds before showing ExpUp, so
	 * the panel opens with stock to spend. GameData.getExpBooks() must hold at least three
	 * entries, or get(i) fails.
	 */
	public void expUp() {

		for (int i = 0; i < 3; i++) {
			GameData.getExpBooks().get(i).addNumber(2);
		}
		WealthGroup.getWealthGroup().addDiamondNum(1000);
		ExpUp expUp = ExpUp.getExpUp();
		expUp.initUI(4);
		GameStage.addToLayer(GameLayer.sprite, expUp);
	}

	public void slideRound() {
		Array<TextureActor> buttons = new Array<TextureActor>(5);

		// Image ids run 224 to 228, and each actor's name carries its index so the five can be
		// told apart.
		for (int i = 0; i < 5; i++) {
			TextureActor actor = new TextureActor(Tools.getImage(224 + i));
			actor.setName("::::_id=" + i);
			buttons.add(actor);
		}
		// The round view is sized and clipped to the same 240 by 80 box, so items outside that
		// area are not drawn.
		SlideRound<TextureActor> round = new SlideRound<TextureActor>(400, 100);
		round.setSize(240, 80);
		round.setClip(0, 0, 240, 80);
		round.add(buttons);
		round.initUI();
		round.debug();
		round.setPosition(200, 100);
		// Runs an empty action after a 2 second delay.
		round.addAction(Actions.delay(2, Actions.run(new Runnable() {
			@Override
			public void run() {
			}
		})));

		GameStage.addToLayer(GameLayer.max, round);
	}

	public void slideGroup() {
		SlideGrop<TextureActor> group = new SlideGrop<TextureActor>();
		group.initUI();
		group.setPosition(100, 100);
		Array<TextureActor> actors = new Array<TextureActor>();
		for (int i = 0; i < 5; i++) {
			// Body images come from A.getAlienBodyResId for alien indices 0 to 4; index 2 is
			// selected with the same call as in init.
			TextureActor actor = new TextureActor(Tools.getImage(A.getAlienBodyResId(i)));
			actor.setName(i + "actor");
			actors.add(actor);
		}
		group.add(actors);
		group.debug();
		group.setSelectedIndex(2, true);
		GameStage.addToLayer(GameLayer.max, group);
	}

	/**
	 * Builds a diamond counter showing 1234 and an AddWealth row, then wraps that row in a new
	 * RuleGroup of the same size placed at 50,10.
	 */
	public void wealth() {
		WealthGroup wealthgroup = WealthGroup.getWealthGroup();
		GNumSprite sprite = GNumSprite.getNumSprite(Tools.getImage(233), 1234, -2, (byte) 3);
		sprite.setName("diamondNum");
		sprite.setWidth(sprite.getWidth());
		WealthGroup.AddWealth g = wealthgroup.new AddWealth(Tools.getImage(231), sprite, 33);

		group = new RuleGroup();
		group.setSize(g.getWidth(), g.getHeight());
		group.setPosition(50, 10);
		group.setTargetGroup(g);

		GameStage.addToLayer(GameLayer.max, group);
	}

	protected void sound() {
		{
			GSound.playSound("win.ogg");
		}
	}

	protected void button() {
		// The icon is a child of the button, so it moves with the button, offset 117 px to the
		// right. The button goes on the top layer and a new RuleGroup targeting it goes on the max
		// layer.
		TouchButton b = new TouchButton(Tools.getImage(385), Tools.getImage(386));
		b.setPosition(200, 200);
		TextureActor actor = new TextureActor(Tools.getImage(384));
		actor.setPosition(117, 0);
		b.addActor(actor);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {

				}
			}
		});
		GameStage.addActor(b, GameLayer.top);
		group = new RuleGroup();
		group.setTarget(b);
		GameStage.addToLayer(GameLayer.max, group);
	}

	protected void gdxButton() {
		// Same layout as button() but built on scene2d's own Button with up and down drawables.
		// Single clicks log the tap count and repeat taps do nothing.
		TextureRegionDrawable up = new TextureRegionDrawable(Tools.getImage(385));
		TextureRegionDrawable down = new TextureRegionDrawable(Tools.getImage(386));
		Button button = new Button(up, down);
		button.setPosition(200, 200);
		TextureActor actor = new TextureActor(Tools.getImage(384));
		actor.setPosition(117, 0);
		button.addActor(actor);
		GameStage.addActor(button, GameLayer.top);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {

				} else {
					Gdx.app.error("GDX",
							"UIScreen.init().new ClickListener() {...}.clicked()" + getTapCount());
				}
			}
		});
	}

	protected void killButton() {

		KillButton button = new KillButton(Tools.getImage(365),
				Tools.getImage(364));
		button.setPosition(200, 200);
		GameStage.addToLayer(GameLayer.top, button);
	}

	protected void gameAlienUp() {
		GameAlienUp alienUp = GameAlienUp.getGameAlienUp();
		alienUp.initUI();
		addTest(alienUp);
	}

	protected void gamefailure() {
		GameFailure f = new GameFailure();
		f.initUI();
		addTest(f);
	}

	protected void gamesuccess() {
		GameSuccess s = new GameSuccess();
		s.setInfo(1, 100, 20);
		s.setNumber(60, 120);
		s.setComplete(true, false);
		s.initUI();
		addTest(s);
	}

	/**
	 * Wraps a whole Group through setTargetGroup and adds the wrapper to the max layer. The
	 * RuleGroup that was in the field before is not removed from the stage by this call.
	 */
	protected void addTest(Group v) {
		{
			group = new RuleGroup();
			group.setTargetGroup(v);
			GameStage.addToLayer(GameLayer.max, group);
		}
	}

	/**
	 * Same as addTest but for a single Actor, using setTarget.
	 */
	protected void addTarget(Actor v) {
		{
			group = new RuleGroup();
			group.setTarget(v);
			GameStage.addToLayer(GameLayer.max, group);
		}
	}

	protected void setUp() {
		{
			SetUp setup = new SetUp();
			setup.initUI(false);
			addTest(setup);
		}
	}

	protected void gold() {
		// The coin starts at 40,320 at 0.6 scale. Each two-point Bezier is a straight segment: v1
		// to v2 over 0.7 s, then v3 to v4 over 0.5 s, with CustomActions.FreeActor() run last in
		// the sequence.
		float ax = 40;
		float ay = 320;
		FreeActor actor = FreeActor.createTextureActor(Tools.getImage(358));
		actor.setPosition(ax, ay);
		actor.setScale(0.6f);
		actor.debug();
		Vector2 v1 = new Vector2(95, 200);
		Vector2 v2 = new Vector2(140, 320);

		Vector2 v3 = new Vector2(150, 240);
		Vector2 v4 = new Vector2(175, 320);
		Bezier<Vector2> line0 = new Bezier<Vector2>(v1, v2);
		Bezier<Vector2> line1 = new Bezier<Vector2>(v3, v4);

		actor.addAction(Actions.sequence(
				CHBezierToAction.obtain(line0, .7f), CHBezierToAction.obtain(line1, .5f),
				CustomActions.FreeActor()));
		GShapeSprite sprite = null;
		// Line sprites trace the path from the start through v1, v2, v3 and v4.
		sprite = new GShapeSprite();
		sprite.createLine(ax, ay, v1.x, v1.y);
		GShapeSprite sprite1 = new GShapeSprite();
		sprite1.createLine(v1.x, v1.y, v2.x, v2.y);
		GShapeSprite sprite2 = new GShapeSprite();
		sprite2.createLine(v2.x, v2.y, v3.x, v3.y);
		GShapeSprite sprite3 = new GShapeSprite();
		sprite3.createLine(v3.x, v3.y, v4.x, v4.y);
		GameStage.addToLayer(GameLayer.map, actor);
	}

	/**
	 * H and S act on the current group field. D, B and C show a tip at 400,160 built from a
	 * number, an image or a text, and A repeats the gold flight with linear interpolation. Every
	 * key still falls through to super.gKeyDown, whose result is returned.
	 */
	@Override
	public boolean gKeyDown(int keycode) {
		switch (keycode) {
		case Keys.H:
			group.setDebug(false, true);
			break;
		case Keys.D:
			GameAssist.tip(0, 1234, 400, 160);
			break;
		case Keys.B:
			GameAssist.tip(Tools.getImage(394), 400, 160);
			break;
		case Keys.C:
			GameAssist.tip("这个是自定义提示，我就看看能用多长", 400, 160);
			break;
		case Keys.S:
			group.debugAll();
			break;
		case Keys.A: {
			float ax = 40;
			float ay = 320;
			FreeActor actor = FreeActor.createTextureActor(Tools.getImage(358));
			actor.setPosition(ax, ay);
			actor.setScale(0.6f);
			actor.debug();
			Vector2 v1 = new Vector2(95, 200);
			Vector2 v2 = new Vector2(140, 320);

			Vector2 v3 = new Vector2(150, 240);
			Vector2 v4 = new Vector2(175, 320);
			Bezier<Vector2> line0 = new Bezier<Vector2>(v1, v2);
			Bezier<Vector2> line1 = new Bezier<Vector2>(v3, v4);

			actor.addAction(Actions.sequence(
					CHBezierToAction.action(line0, .7f, Interpolation.linear), CHBezierToAction.action(line1, .5f, Interpolation.linear),
					CustomActions.FreeActor()));
			GameStage.addToLayer(GameLayer.map, actor);
		}
			break;
		}
		return super.gKeyDown(keycode);
	}

	/**
	 * Nothing is released here.
	 */
	@Override
	public void dispose() {
	}
}
