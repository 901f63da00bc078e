/*
 * Builds short-lived on-screen feedback for the game: floating tips, crit, hit and experience
 * numbers, flying gold and reward icons, a combo counter, stock buttons with click sounds, and
 * particle effects. Most of these are FreeActor or FreeGroup actors given an action sequence that
 * moves or scales them and ends with CustomActions.FreeActor(), then added to GameStage's top
 * layer or to GameLogic.numberUi. The particle helpers first look up a GParticleSystem by index
 * and construct one when the lookup returns null, then create a GameParticle either attached to a
 * group or standalone. Two fonts are loaded lazily into static fields, and iniContinuous registers
 * an event handler that reads and resets the shared static counter continuous.
 */
package com.sg.solnoNia.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.braretro.action.CHBezierToAction;
import com.sg.braretro.action.CustomActions;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.util.GTools;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.act.event.DefaultData;
import com.sg.solnoNia.act.event.GEvent;
import com.sg.solnoNia.act.event.GEvents;
import com.sg.solnoNia.button.FreeActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.SelectInfo;
import com.sg.solnoNia.group.FreeGroup;
import com.sg.solnoNia.group.PopUp;
import com.sg.renmeto.Util;

/**
 *游戏触发 表现组件
 */
public class GameAssist {
	
	/**
	 * Null until the first getBitmapFont1 call loads it; after that every caller, including
	 * tip(String, ...), gets the same instance.
	 */
	private static BitmapFont bitmapFont;
	
	/**
	 * Loaded lazily by getBitmapFontSkill in the same way, and cached for later calls.
	 */
	private static BitmapFont bitmapFontSkill;
	
	/**
	 * Builds a nine-patch from image 376 with an inset of 60 on each of the four sides, then sizes
	 * the actor to width by height at the origin.
	 */
	public static NinePatchActor creatNinePatch(float width, float height) {
		TextureRegion ninePatchRegion = new TextureRegion(Tools.getImage(376));
		NinePatch patch = NinePatchActor.creatNinePatch(ninePatchRegion, 60, 60, 60, 60);
		return new NinePatchActor(patch, 0, 0, width, height);
	}

	/**
	 * Same as creatNinePatch, but uses image 377 and insets of 30.
	 */
	public static NinePatchActor creatNinePatchSmal(float width, float height) {
		TextureRegion ninePatchRegion = new TextureRegion(Tools.getImage(377));
		NinePatch patch = NinePatchActor.creatNinePatch(ninePatchRegion, 30, 30, 30, 30);
		return new NinePatchActor(patch, 0, 0, width, height);
	}
	/***
	 * 基础字体后期在这里修改，所有通过这里获取的字体
	 * @return
	 */
	public static BitmapFont getBitmapFont1() {
		if (bitmapFont == null)
			bitmapFont = GAssetsManager.getBitmapFont("font/font1.fnt");
		return bitmapFont;
	}
	
	/**
	 * 技能信息 字体
	 * @return
	 */
	public static BitmapFont getBitmapFontSkill() {
		if (bitmapFontSkill == null)
			bitmapFontSkill = GAssetsManager.getBitmapFont("font/info.fnt");
		return bitmapFontSkill;
	}

	/**
	 * 提示
	 * 
	 * @param region
	 */
	public static void tip(TextureRegion region) {
		// The default spot is (424, 160). The tip's centre is placed there, not its corner.
		tip(region, 424, 160);
	}
	
	/**
	 * 提示
	 * 
	 * @param region
	 * @param x
	 * @param y
	 */
	public static void tip(TextureRegion region, float x, float y) {
		FreeActor actor = FreeActor.createTextureActor(region);
		// With Align.center, (x, y) becomes the actor's centre, so tips of different sizes line up
		// on the same point.
		actor.setPosition(x, y, Align.center);
		actor.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, actor);
	}
	
	/**
	 * 提示
	 * 
	 * @param start 原始级数
	 * @param end 目标级数
	 */
	public static void tip(int start, int end,  float x, float y) {
		// The background image and the counting number are grouped so that a single upaAction
		// moves and fades them together.
		FreeGroup freeGroup = FreeGroup.group();
		FreeActor actor = FreeActor.createTextureActor(Tools.getImage(396));
		freeGroup.addActor(actor);
		// The group takes the background's size; without this, Align.center on the next line would
		// centre a zero-sized group and the tip would sit off by half its size.
		freeGroup.setSize(actor.getWidth(), actor.getHeight());
		freeGroup.setPosition(x, y, Align.center);
		// The number sprite starts at start. The change-number action then counts it towards end,
		// for example from 3 to 5.
		GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(398), start, -4, (byte) 0);
		numSprite.setWidth(60f);
		numSprite.setPosition(147, 11);
		// Counts the shown value from start to end over 0.5 s.
		numSprite.addAction(Util.changeNumAction(numSprite, start, end, 0.5f));
		freeGroup.addActor(numSprite);
		freeGroup.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, freeGroup);
	}

	/**
	 * 显示 提示
	 * 
	 * @param str
	 */
	public static void tip(String str) {
		tip(str, 424, 160);
	}

	/**
	 * 显示 提示
	 * 
	 * @param str
	 */
	public static void tip(String str, float x, float y) {
		FreeGroup freeGroup = FreeGroup.group();
		FreeActor actor = FreeActor.createTextureActor(Tools.getImage(400));
		freeGroup.addActor(actor);
		freeGroup.setSize(actor.getWidth(), actor.getHeight());
		freeGroup.setPosition(x, y, Align.center);
		// The text uses the shared cached font from getBitmapFont1.
		GTextActor gTextActor = new GTextActor(getBitmapFont1());
		// The text box spans the full width of the background and half its height, and sits 15
		// above the bottom, so the centred string falls in that band.
		gTextActor.setSize(actor.getWidth(), actor.getHeight()/2);
		gTextActor.setAlignment(Align.center);
		gTextActor.setY(15);
		gTextActor.setText(str);
		freeGroup.addActor(gTextActor);
		freeGroup.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, freeGroup);
	}

	/**
	 * 返回 关闭 大按钮
	 * 
	 * @return
	 */
	public static TextureButton getAllClose() {
		// The listener here only plays a sound; callers attach their own listeners for the actual
		// close behaviour.
		TextureButton close = new TextureButton(Tools.getImage(375), true, 1.1f);
		close.setName("close");
		close.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});
		return close;
	}
	public static TextureButton getCloseButton() {
		TextureButton close = new TextureButton(Tools.getImage(445), true, 1.1f);
		close.setName("close");
		close.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});
		return close;
	}
	
	public static TextureButton getSureButton() {
		TextureButton sure = new TextureButton(Tools.getImage(447), true, 1.1f);
		sure.setName("sure");
		sure.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});
		return sure;
	}
	/**
	 * 购买按钮
	 * @return
	 */
	public static TouchButton getBuyButton(){
		// The buy button gets two particle effects: effect 31 at its centre through
		// addButtonParticle, and effect 40 at three quarters of its width. For a 200-wide button,
		// the second one is at x = 150.
		TouchButton button= new TouchButton(region(448), region(449));
		button.setName("buy");
		addButtonParticle(button);
		addParticle(40, button, button.getWidth()*3/4, button.getHeight()/2, 1, 10);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MS.playBuyButton();
			}
		});
		return button;
	}
	/**
	 * 立即购买按钮
	 * @return
	 */
	public static TouchButton getImmediatelyBuyButton(){
		// Built the same way as getBuyButton, but from images 472 and 473.
		TouchButton button= new TouchButton(region(472), region(473));
		button.setName("immediately buy");
		addButtonParticle(button);
		addParticle(40, button, button.getWidth()*3/4, button.getHeight()/2, 1, 10);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MS.playBuyButton();
			}
		});
		return button;
	}
	
	/**
	 * 领取按钮
	 * @return
	 */
	public static TouchButton getReceiveButton(){
		// Uses only the centre shine particle, and plays the general button sound rather than the
		// buy sound.
		TouchButton button= new TouchButton(region(476), region(477));
		button.setName("receive");
		addButtonParticle(button);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		return button;
	}
	
	/**
	 * 取消
	 * @return
	 */
	public static TouchButton getCancel(){
		TouchButton button = new TouchButton(region(480), region(481));
		button.setName("cancel");
		addButtonParticle(button);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		return button;
	}
	/**
	 * 按钮 闪光
	 * @param button
	 */
	public static void addButtonParticle(Group button){
		// Centres particle effect 31 on the group, with a pool of initial size 1 and max 10. These
		// sizes apply only if the system has to be created.
		addParticle(31, button, button.getWidth() / 2, button.getHeight() / 2, 1, 10);
	}
	
	public static void addButtonParticle(int particleName, Group button){
		addParticle(particleName, button, button.getWidth() / 2, button.getHeight() / 2, 1, 10);
	}
	
	public static void addBuySuccess(Group stage){
		// Adds Tools.setOffX to x, while addBuySuccessUI below uses 424 directly in its group's
		// own coordinates. Both add effect 38 first and then effect 37 at the same spot.
		addParticle(38, stage, Tools.setOffX+424, 240);
		addParticle(37, stage, Tools.setOffX+424, 240);
	}
	
	public static void addBuySuccessUI(Group group){
		addParticle(38, group, 424, 240);
		addParticle(37, group, 424, 240);
	}
	
	/**
	 * 获取 图片资源
	 * 
	 * @param resId
	 * @return
	 */
	public static TextureRegion region(int resId) {
		return Tools.getImage(resId);
	}
	
	/**
	 * Each call returns a new sequence, because a libGDX action belongs to one actor at a time.
	 * The sequence moves the actor by -80 on y over 0.5 s, fades it to alpha 0 over 0.4 s, then
	 * runs CustomActions.FreeActor().
	 */
	private static Action upaAction() {
		Action moveBy = Actions.moveBy(0, -80, 0.5f, Interpolation.linear);
		Action alpha = Actions.alpha(0, 0.4f);
		return Actions.sequence(moveBy, alpha,
				CustomActions.FreeActor());
	}

	/**
	 * A repeat count of -1 repeats forever. Each cycle waits 2.5 s, then runs the rotate to 22
	 * degrees and the -12 y move in parallel over 0.4 s with damp3 easing.
	 */
	public static Action shakeAction() {
		Action rotate = CustomActions.rotateTo(22, 0.4f, CustomActions.damp3);
		Action up = CustomActions.goBy(0, -12, 0.4f, CustomActions.damp3);
		return Actions.repeat(-1,
				Actions.delay(2.5f, Actions.parallel(rotate, up)));
	}
	
	/**
	 * Like shakeAction but without the move, and with a 2 s wait before each rotation.
	 */
	public static Action shakeAction2() {
		Action rotate = CustomActions.rotateTo(22, 0.4f, CustomActions.damp3);
		return Actions.repeat(-1, Actions.delay(2f, rotate));
	}
	
	/**
	 * A combo counter shared by every caller. The handler registered in iniContinuous shows it
	 * once it reaches 3, and both event what 1 and clearObject set it back to 0.
	 */
	public static int continuous = 0;

	/**
	 * GameLogic.numberUi must already exist. Each call adds a further counter group and registers
	 * a further event 3 handler.
	 */
	public static void iniContinuous() {
		Group continuousGroup = new Group() {
			@Override
			public void act(float delta) {
				super.act(delta);
				setX(Tools.setOffX + 723);
			}
		};
		TextureActor text = new TextureActor(Tools.getImage(315));
		text.setPosition(44, 30);
		continuousGroup.addActor(text);

		final GNumSprite numSprite = GNumSprite.getNumSprite(
				Tools.getImage(317), 47, -4, (byte) 6);
		numSprite.setPosition(60, 0);
		continuousGroup.addActor(numSprite);

		continuousGroup.setY(105);
		continuousGroup.setSize(120, 70);
		// A centred origin makes the pop scaling below grow from the middle rather than the
		// corner.
		continuousGroup.setOrigin(Align.center);
		continuousGroup.setVisible(false);
		GameLogic.numberUi.addActor(continuousGroup);
		GEvent gameEvent = GEvent.event(3);
		gameEvent.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			public void execute(DefaultData eventData) {
				switch (eventData.what) {
				case 0:
					// Below 3 nothing is shown. At 5, for example, the digits become 5 and the
					// group scales to 1.4 over 0.2 s, then back to 1 over 0.1 s. clearActions
					// first drops any pop still running, so rapid events restart it cleanly.
					if (continuous >= 3) {
						continuousGroup.setVisible(true);
						numSprite.setNum(continuous);
						continuousGroup.clearActions();
						continuousGroup.addAction(Actions.sequence(
								Actions.scaleTo(1.4f, 1.4f, 0.2f),
								Actions.scaleTo(1, 1, 0.1f)));
					}
					break;
				case 1:
					// what 1 resets the counter and hides the group; any other what value is
					// ignored.
					continuous = 0;
					continuousGroup.setVisible(false);
					break;
				default:
					break;
				}
			}
		});
		GEvents.addEvent(gameEvent);
	}
	
	/**
	 * The crit label and its digits are combined by buildNumber. The group pops to 1.4 and back
	 * over 0.3 s each, moves by -40 on y, then frees itself.
	 */
	public static void addCritNumber(int hp, float x, float y) {
		FreeActor critTexture = FreeActor
				.createTextureActor(Tools.getImage(316));
		GNumSprite critNumber = GNumSprite.getNumSprite(Tools.getImage(318), hp,
				0, (byte) 0);
		FreeGroup critGroup = buildNumber(critTexture, critNumber);
		critGroup.setOrigin(Align.center);
		critGroup.addAction(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.3f),
				Actions.scaleTo(1, 1, 0.3f), Actions.moveBy(0, -40, 0.3f),
				CustomActions.FreeActor()));
		critGroup.setPosition(x, y);
		GameLogic.numberUi.addActor(critGroup);
	}
	


	/**
	 * Resets only the combo counter; the group and event from iniContinuous stay in place.
	 */
	public static void clearObject() {
		continuous = 0;
	}

	/**
	 * Puts the number to the right of the texture and sizes the group to their combined width and
	 * the taller height. For a 40x20 texture and a 60x30 number, the number goes to x 40, the
	 * texture's y becomes 10 and the group is 100x30.
	 */
	private static FreeGroup buildNumber(TextureActor textureActor,
			GNumSprite numSprite) {
		float textureHeight = textureActor.getHeight();
		float textureWidth = textureActor.getWidth();
		numSprite.setPosition(textureWidth, 0);
		textureWidth += numSprite.getWidth();
		float numberHeight = numSprite.getHeight();
		if (textureHeight < numberHeight) {
			textureActor.setY(numberHeight - textureHeight);
			textureHeight = numberHeight;
		}
		FreeGroup freeGroup = FreeGroup.group();
		freeGroup.setSize(textureWidth, textureHeight);
		freeGroup.addActor(textureActor);
		freeGroup.addActor(numSprite);
		return freeGroup;
	}
	
	/**
	 * The digits are built from the string "+" + exp. The group's x is shifted by half its width
	 * so it is horizontally centred on x.
	 */
	public static void addExpNumber(int exp, float x, float y) {
		FreeActor expTexture = FreeActor
				.createTextureActor(Tools.getImage(287));
		GNumSprite expNumber = GNumSprite.getNumSprite(Tools.getImage(286),
				"+" + exp, "+", 0, (byte) 0);
		// Waits 0.4 s, moves by -50 on y over 0.3 s, then frees itself.
		final FreeGroup expGroup = buildNumber(expTexture, expNumber);
		expGroup.setPosition(x - expGroup.getWidth() / 2, y);
		expGroup.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.moveBy(0, -50, 0.3f), CustomActions.FreeActor()));
		GameLogic.numberUi.addActor(expGroup);
	}

	public static void addHitNumber(int hp, float x, float y, boolean isEnemy) {
		// isEnemy selects image 289 instead of 288 for the digits. Unlike the exp number, this
		// sprite's corner, not its centre, is placed at (x, y).
		GNumSprite hitNumber = GNumSprite.getNumSprite(Tools.getImage(isEnemy ? 289: 288), String.valueOf(hp), "-", 0, (byte) 4);
		hitNumber.setPosition(x, y);
		hitNumber.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.moveBy(0, -50, 0.3f), CustomActions.FreeActor()));
		GameLogic.numberUi.addActor(hitNumber);
	}

	/**
	 * 活动
	 * 
	 * @param x
	 * @param y
	 * @param dir
	 */
	public static void addActivitys(float x, float y, int dir) {
		// Nothing happens unless PopUp.isActivity() is true and the weighted pick returns 0 to 3.
		// The pick is recorded through GameLogic.setActivity and selects image 271 + activity, so
		// activity 2 uses 273.
		if (PopUp.isActivity()) {
			int activity = getActivtiy();
			if (activity >= 0 && activity <= 3) {
				GameLogic.setActivity(activity);
				int imageIndex = activity + 271;
				// MathUtils.random with ints is inclusive, so each coordinate moves by between -30
				// and 40.
				x += MathUtils.random(-30, 40);
				y += MathUtils.random(-30, 40);

				FreeGroup freeGroup = FreeGroup.group();
				FreeActor actor = FreeActor
						.createTextureActor(Tools.getImage(imageIndex));
				// The shine is created standalone, scaled to 0.3 and added before the icon, so it
				// is drawn behind the icon.
				GameParticle shine = getParticel(34, 1, 2);
				shine.scaleEffect(0.3f, 0.3f);
				shine.setPosition(20, 22);
				freeGroup.addActor(shine);
				freeGroup.addActor(actor);
				freeGroup.setPosition(x, y);

				// Every offset is multiplied by dir, so dir = -1 mirrors the path. For x 100, y
				// 200 and dir 1, the points are (45,80), (0,200), (-10,120) and (-35,200).
				Vector2 v1 = new Vector2(x - dir * 55, y - 120);
				Vector2 v2 = new Vector2(x - dir * 100, y);
				Vector2 v3 = new Vector2(x - dir * 110, y - 80);
				Vector2 v4 = new Vector2(x - dir * 135, y);
				Bezier<Vector2> bezierParam = new Bezier<Vector2>(v1, v2);
				Bezier<Vector2> bezierParamB = new Bezier<Vector2>(v3, v4);
				// Each icon gets a random duration between 0.5 and 0.8 s for the first curve, and
				// half that for the second.
				float time = MathUtils.random(0.5f, 0.8f);
				freeGroup.addAction(Actions.sequence(
						CHBezierToAction.action(bezierParam, time,
								Interpolation.linear),
						CHBezierToAction.action(bezierParamB, time / 2,
								Interpolation.linear), CustomActions.FreeActor()));
				GameLogic.numberUi.addActor(freeGroup);
			}
		}
	}

	/**
	 * 获取活动
	 *
	 * @return
	 */
	private static int getActivtiy() {
		// A weighted random pick over the chapter's weights. For weights {2,0,3}, the sum is 5 and
		// random is 1 to 5: rolls 1 and 2 give 0, and rolls 3 to 5 give 2. A zero-weight entry is
		// never chosen, and a zero sum returns -1.
		int chapter = SelectInfo.rankToChapter(GameLogic.getRank());
		int[] robability = A.getActivity(chapter);
		int sum = 0;
		int i = 0;
		for (i = 0; i < robability.length; i++) {
			sum += robability[i];
		}
		int activity = -1;
		if (sum != 0) {
			int random = MathUtils.random(1, sum);
			sum = 0;
			for (i = 0; i < robability.length; i++) {
				sum += robability[i];
				if (sum >= random) {
					activity = i;
					break;
				}
			}
			return activity;
		}
		return activity;
	}
	

	/**
	 * 
	 * @param num
	 *            金币数
	 * @param x
	 * @param y
	 * @param dir
	 */
	public static void addGold(int num, float x, float y, int dir) {
		// Spawns one coin per unit of num, so zero or negative num adds nothing. Each coin follows
		// the same dir-mirrored two-curve path as addActivitys, from its own jittered start and
		// with its own random time, so the coins spread out.
		for (int i = 0; i < num; i++) {
			float v1x = x + MathUtils.random(-30, 30);
			float v1y = y + MathUtils.random(-30, 30);
			FreeActor actor = FreeActor
					.createTextureActor(Tools.getImage(358));
			actor.setPosition(v1x, v1y);
			Vector2 v1 = new Vector2(v1x - dir * 55, v1y - 120);
			Vector2 v2 = new Vector2(v1x - dir * 100, v1y);
			Vector2 v3 = new Vector2(v1x - dir * 110, v1y - 80);
			Vector2 v4 = new Vector2(v1x - dir * 135, v1y);
			Bezier<Vector2> bezierParam = new Bezier<Vector2>(v1, v2);
			Bezier<Vector2> bezierParamB = new Bezier<Vector2>(v3, v4);
			float time = MathUtils.random(0.5f, 0.8f);
			actor.addAction(Actions.sequence(CHBezierToAction.action(
					bezierParam, time, Interpolation.linear),
					CHBezierToAction.action(bezierParamB, time / 2,
							Interpolation.linear), CustomActions.FreeActor()));
			GameLogic.numberUi.addActor(actor);
		}
	}

	/**
	 * 宝箱 动作
	 *
	 * @param x
	 * @param y
	 * @return
	 */
	public static Action getBoxAction(float x, float y) {
		// Three control points lie 60, 120 and 180 to the right of x. The first two are 220 below
		// y on the y axis and the last is level with y. The returned action follows them over 0.5
		// s while rotating by -360 in the same time.
		Vector2 v2 = new Vector2(60 + x, y - 220);
		Vector2 v3 = new Vector2(120 + x, y - 220);
		Vector2 v4 = new Vector2(180 + x, y);

		Bezier<Vector2> bezierParam = new Bezier<Vector2>(v2, v3, v4);

		return Actions.parallel(CHBezierToAction.action(bezierParam,
				0.5f, Interpolation.linear), Actions.rotateBy(-360, 0.5f));
	}

	/**************************
	 *
	 * 获取 舞台播放的 粒子对象
	 *
	 ***************************/
	/**
	 * 获取 粒子 GParticleSystem 并播放
	 *
	 * @param particleName
	 * @param group
	 * @param x
	 * @param y
	 * @param loop
	 * @return
	 */
	public static GameParticle addParticle(int particleName, Group group,
			float x, float y, boolean loop) {
		// This overload only looks up an existing system and never constructs one. If none exists,
		// the GParticleSystem overload logs an error and returns null.
		GParticleSystem ps = GParticleSystem.getGParticleSystem(particleName);
		return addParticle(ps, group, x, y, loop);
	}

	/**
	 * 创建 粒子系统对象 每支持 舞台播放
	 *
	 * @param particleIndex
	 * @param group
	 * @param x
	 * @param y
	 * @return
	 */
	public static GameParticle addParticle(int particleIndex /* 粒子名字 */,Group group, float x, float y) {
		// Uses pool sizes of 1 and 1, which apply only if the system has to be created.
		return getParticleSystem(particleIndex, 1, 1).create(group, x, y);
	}

	/**
	 * 创建 粒子系统对象 每支持 舞台播放
	 *
	 * @param particleIndex
	 * @param group
	 * @param x
	 * @param y
	 * @param initialCapacity
	 * @param max
	 * @return
	 */
	public static GameParticle addParticle(int particleIndex /* 粒子名字 */,
			Group group, float x, float y, int initialCapacity, int max/* 缓存数 */) {
		return getParticleSystem(particleIndex, initialCapacity, max).create(
				group, x, y);
	}

	/**************************************************
	 *
	 * 获取 粒子对象 不播放到 舞台，单独存在
	 *
	 ***************************************************/

	/**
	 *
	 * @param particleIndex
	 * @param x
	 * @param y
	 * @param initialCapacity
	 * @param max
	 * @return
	 */
	public static GameParticle getParticel(int particleIndex, float x, float y,
			int initialCapacity, int max) {
		// The particle is created at (x, y) but not added to any group; the caller must attach and
		// manage it.
		return getParticleSystem(particleIndex, initialCapacity, max).create(x,
				y);
	}
	/**
	 * 获取 粒子对象 不播放到 舞台，单独存在
	 *
	 * @param particleIndex
	 * @param x
	 * @param y
	 * @return
	 */
	public static GameParticle getParticel(int particleIndex /* 粒子名字 */,
			float x, float y) {
		return getParticleSystem(particleIndex, 1, 1).create(x, y);
	}

	/**
	 * 获取 粒子对象 不播放到 舞台，单独存在
	 *
	 * @param particleIndex
	 * @param initialCapacity
	 * @param max
	 * @return
	 */
	public static GameParticle getParticel(int particleIndex /* 粒子名字 */,
			int initialCapacity, int max/* 缓存数 */) {
		return getParticleSystem(particleIndex, initialCapacity, max).create();
	}

	// /////////////////////// 第一步 创建 粒子系统 ///////////////////////////////////////
	/**
	 * 默认 创建
	 *
	 * @param particleIndex
	 * @return
	 */
	public static GParticleSystem getParticleSystem(int particleIndex) {
		return getParticleSystem(particleIndex, 1, 1);
	}

	/**
	 * 获取 或创建 粒子 GParticleSystem
	 *
	 * @param particleIndex
	 * @param initialCapacity
	 *            粒子的注资数量
	 * @param max
	 *            最大数量 为多就 创建多少
	 * @return
	 */
	public static GParticleSystem getParticleSystem(int particleIndex,
			int initialCapacity, int max) {
		// Lookup first, so initialCapacity and max take effect only when the system is constructed
		// here. An existing system keeps the sizes it was built with.
		GParticleSystem gParticleSystem = GParticleSystem
				.getGParticleSystem(particleIndex);
		if (gParticleSystem == null) {
			gParticleSystem = new GParticleSystem(particleIndex,initialCapacity, max);
		}
		return gParticleSystem;
	}

	// ////////////////////////// 第二步 创建 粒子对象 /////////////////////////////////////////

	/**
	 * 创建 粒子
	 *
	 * @param gs
	 * @param group
	 * @param x
	 * @param y
	 * @param loop
	 * @return
	 */
	public static GameParticle addParticle(GParticleSystem gs,
			Group group , float x, float y, boolean loop) {
		GameParticle particle = null;
		if (gs != null) {
			// Loop is set on the system before create, whatever branch follows.
			gs.setLoop(loop);

			// A null group yields a standalone particle instead of one added to a group.
			if (group == null) {
				particle = gs.create(x, y);
			} else {
				particle = gs.create(group, x, y);
			}
		} else {
			// Only logs and returns null, so callers of this path must handle a null result.
			Gdx.app.error("GDX", "GameLogic.addParticle() gs==null");
		}

		return particle;
	}

	/**
	 * Registers four named colours in libGDX Colors, where colour markup in text can refer to them
	 * by name.
	 */
	public static void initColos() {
		Colors.put("SN", GTools.getColor(-822785));
		Colors.put("CD", GTools.getColor(1912596991));
		Colors.put("GD", GTools.getColor(-1202945));
		Colors.put("NL", GTools.getColor(1862215679));
	}

	/**
	 * Unpacks an RGBA8888 int, one byte per channel and each divided by 255. The unsigned >>>
	 * keeps a negative int's top byte positive; for example, 0xFF8000FF gives r 1, g about 0.502,
	 * b 0 and alpha 1.
	 */
	public static Color getColor(int color) {
		float r = ((color & 0xff000000) >>> 24) / 255f;
		float g = ((color & 0x00ff0000) >>> 16) / 255f;
		float b = ((color & 0x0000ff00) >>> 8) / 255f;
		float alpha = (color & 0x000000ff) / 255f;
		return new Color(r, g, b, alpha);
	}

}
