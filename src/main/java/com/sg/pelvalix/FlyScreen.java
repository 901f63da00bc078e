/*
 * Shows a spine character's fly move over scrolling backgrounds. loadAssets queues spine data,
 * texture pack 5 and a custom loader that runs GameData.initGameData. init then builds the
 * background, a Rule overlay, attack and direction buttons, the character, an enemy, a pause
 * button and a sample event. The attack button and the D key both call fly() on the actor field.
 * The R key and a double direction input put the actor back at (100, 340), standing. Arrow keys
 * shift the stage, and every key is first passed to the Rule.
 */
package com.sg.pelvalix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.kbz.AssetManger.GAssetManagerImpl;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.xml.EnemyData;
import com.sg.solnoNia.act.enemy.Enemy;
import com.sg.solnoNia.act.enemy.EnemyState;
import com.sg.solnoNia.act.event.GEvent;
import com.sg.solnoNia.act.event.GEventData;
import com.sg.solnoNia.button.AttackButton;
import com.sg.solnoNia.button.MoveButton;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.AutoBg;
import com.sg.solnoNia.listener.CheckUpListener;
import com.sg.solnoNia.listener.DirButtonListener;
import com.sg.solnoNia.scene.GameLogic;
import com.sg.renmeto.Rule;

public class FlyScreen extends GScreen {

	public FlyScreen() {

	}

	@Override
	public void loadAssets() {
		GAssetsManager.loadSpine(11);
		GAssetsManager.loadSpine("moster_01");
		Tools.loadPackTextureRegion(5);
		// The loader's work is the GameData.initGameData side effect; its return value is always
		// true.
		GAssetManagerImpl.GDataAssetLoad gameData = new GAssetManagerImpl.GDataAssetLoad() {
			public Object load(String fileName, FileHandle file) {
				GameData.initGameData();
				return true;
			}
		};
		GAssetsManager.loadCustomData("gameData", gameData);
	}

	/**
	 * Screen point where the Rule overlay is shown.
	 */
	private final int RX = 440;
	private final int RY = 300;

	AutoBg auto;

	@Override
	public void init() {

		AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(518));
		bg1.setRate(0.5f);

		AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();
		bgGroup.setRate(0);
		AutoBg.Bg groupBg = new AutoBg.Bg(Tools.getImage(517));

		AutoBg.Bg cloud = new AutoBg.Bg(Tools.getImage(515));
		cloud.setPosition(95, 380);

		AutoBg.Bg zhuangshi = new AutoBg.Bg(Tools.getImage(516));
		// The group takes its base image's width, so the cloud at (95, 380) and the decoration at
		// (745, 384) are laid out against that image.
		bgGroup.setWidth(groupBg.getWidth());
		zhuangshi.setPosition(745, 384);

		bgGroup.add(groupBg, cloud, zhuangshi);

		AutoBg autoBg = new AutoBg(900, bg1, bgGroup);

		GameStage.addToLayer(GameLayer.bottom, autoBg);

		rule = new Rule();
		rule.setShowPostion(RX, RY);
		GameStage.addToLayer(GameLayer.max, rule);

		AttackButton attackButton = new AttackButton(Tools.getImage(408));
		attackButton.setPosition(750, 400);
		attackButton.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {

			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				fly();
			}

		});

		MoveButton button = new MoveButton(Tools.getImage(320),
				Tools.getImage(321), Tools.getImage(319));
		button.setPosition(10, 360);
		button.setButtonListener(new DirButtonListener() {

			@Override
			public void stop(InputEvent event, float x, float y) {
			}

			@Override
			public void direction(InputEvent event, float x, float y, int dir) {
			}

			@Override
			public void doubleDirection(InputEvent event, float x, float y,
					int dir) {
				// Reads the actor field, which is assigned further down in init, at the time the
				// callback fires.
				actor.setPosition(100, 340);
				actor.setAnimation(0, "Stand", true);
			}

		});

		GameStage.addToLayer(GameLayer.ui, attackButton, button);
		actor = new SpineActor("moster_01");
		actor.setName("actor");
		actor.setFlipX(true);
		actor.setScale(0.7f);
		actor.setPosition(100, 340);

		TextureButton pause = new TextureButton(Tools.getImage(312));
		// GameLogic creates an alien and an enemy from data; the enemy loops its attack1 animation
		// at (400, 400).
		GameLogic.addlien(GameLogic.createAlien(0));
		Enemy enemy = GameLogic.creatEnemy(new EnemyData(10001, 1, 2, 1));
		enemy.setAnimation(EnemyState.attack1, true);
		enemy.setPosition(400, 400);
		GameStage.addToLayer(GameLayer.ui, enemy);
		pause.setPosition(760, 10);
		pause.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Touching pause switches to MenuScreen with a fade transition, and returning true
				// claims the touch.
				GMain.getGMain().setScreen(new MenuScreen(),
						GTransitionFade.init(1f));
				return true;
			}
		});

		GameStage.addToLayer(GameLayer.ui, actor, pause);

		AutoBg.Bg bg = new AutoBg.Bg(Tools.getImage(313));

		AutoBg.Bg bg2 = new AutoBg.Bg(Tools.getImage(314));
		bg2.setPosition(0, 10);
		bg2.setCycle(true);
		AutoBg.BgGroup group = new AutoBg.BgGroup();
		group.setWidth(500);
		group.setHeight(30);
		group.add(bg, bg2);
		group.setRate(1);
		bg.setRate(0.7f);
		bg2.setRate(1);
		auto = new AutoBg(900, bg, bg2);
		auto.setPosition(150, 200);

		// Event 1 logs the data it is given; the data passed to notice prints as the custom-event
		// text from its toString.
		GEvent event = GEvent.event(1);
		

		event.setExecute(new GEvent.Execute<GEventData>() {
			@Override
			public void execute(GEventData eventData) {
				Gdx.app.debug("GDX", "FlyScreen.init().new Execute() {...}.execute() "+eventData.toString());
			}
		});
		event.notice(1, new GEventData() {
			
			@Override
			public void reset() {
				
			}
			

			public String toString() {
				return "自定义事件";
			};
		});
		
	}

	Rule rule;

	public void fly() {
		actor.setAnimation(0, "Fall2", false);
		// The move time equals the real length of Fall2, computed as the animation end divided by
		// the time scale. For example, an end of 1.2 with a time scale of 2 gives 0.6, so the
		// slide and the fall finish together.
		float endTime = actor.getAnimationState().getCurrent(0).getAnimationEnd()
				/ actor.getTimeScale();

		float ax = actor.getX();
		float ay = actor.getY();
		Vector2 v1 = new Vector2(ax+100, ay-100);
		Vector2 v2 = new Vector2(ax+250, ay-100);
		Vector2 v3 = new Vector2(ax+300,ay);
		Bezier<Vector2> curve = new Bezier<Vector2>(v1,v2,v3);
		
		Actions.moveBy(25, 0, 0.3f);
		// moveBy is relative and fade eases in and out, so each call shifts the actor 300 to the
		// right from wherever it is; overlapping calls add up.
		actor.addAction(Actions.moveBy(300, 0, endTime, Interpolation.fade));
	}

	SpineActor actor;

	@Override
	public boolean gKeyDown(int keycode) {
		// Rule sees every key before the switch handles it, and the key always reaches the base
		// screen as well.
		rule.setKeyDown(keycode);
		switch (keycode) {
		case Keys.LEFT:
			// Left and right pan the whole stage by 15 units per key press.
			GameStage.translate(-15, 0);
			break;
		case Keys.RIGHT:
			GameStage.translate(15, 0);
			break;
		case Keys.D:
			fly();
			break;
		case Keys.R:
			actor.setPosition(100, 340);
			actor.setAnimation(0, "Stand", true);
			break;

		}
		return super.gKeyDown(keycode);
	}

	@Override
	public void dispose() {
	}

}
