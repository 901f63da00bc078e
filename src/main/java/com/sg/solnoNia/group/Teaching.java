package com.sg.solnoNia.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.util.GamePreferences;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.KillButton;
import com.sg.solnoNia.listener.TouchListener;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.scene.GameLogic;
import com.sg.solnoNia.scene.GameUI;
import com.sg.solnoNia.ui.Bulletin;
import com.sg.solnoNia.ui.GameSuccess;
import com.sg.solnoNia.ui.RoleUI;
import com.sg.solnoNia.ui.SelectRankUI;
import com.sg.solnoNia.ui.components.RankIcon;

/**
 * 新手教学: the tutorial, the try-out of alien 3 and the one-off gift flags, all saved in the
 * game preferences.
 * <p>
 * Progress is the next step to show, a group id and a child (step) id. A screen calls
 * checkTeach(group, child) where that step belongs; the step shows only when the progress is
 * exactly that pair. It dims the screen around one button and shows a tip; tapping the button
 * completes the step, moves the progress to the next step of STEPS, saves it and passes the tap
 * on to the button. Child ids missing from STEPS have no step and are skipped. After the last
 * step the child id is 26, so no step shows again.
 */
public class Teaching {
	private static final String KEY_GROUP = "teachGroup";
	private static final String KEY_CHILD = "teachChild";
	private static final String KEY_TRY_OUT = "tryOut";
	private static final String KEY_ONE_GIF = "oneGif";
	private static final String KEY_GIF_BUY = "gifBuy";
	private static final String KEY_ACTIVITY_GIF = "activityGif";

	/** The try-out counter from this value on means the trial of alien 3 is over. */
	private static final int TRY_END = 4;
	/** Child id after the last step. */
	private static final int END_CHILD = 26;

	/**
	 * Targets: a button found by name, the current level icon, RoleUI's battle button, the
	 * success panel's sure button, the kill button.
	 */
	private static final int T_NAME = 0, T_RANK = 1, T_BATTLE = 2, T_SURE = 3, T_KILL = 4;

	/** Each step: group id, child id, target. The order is the order the steps are taken. */
	private static final int[][] STEPS = { { 1, 1, T_NAME }, { 1, 2, T_RANK }, { 1, 3, T_BATTLE },
			{ 1, 8, T_SURE }, { 2, 9, T_SURE }, { 3, 11, T_NAME }, { 4, 14, T_NAME },
			{ 4, 15, T_RANK }, { 4, 16, T_BATTLE }, { 4, 17, T_KILL }, { 4, 19, T_SURE },
			{ 5, 20, T_SURE }, { 6, 22, T_NAME }, { 8, 25, T_NAME } };
	/** Button names for the T_NAME steps, by step index. */
	private static final String[] NAMES = { "进入关卡", null, null, null, null, "角色升级", "进入关卡",
			null, null, null, null, null, "宇宙火花", "进入关卡" };
	/** Tip text by step index. */
	private static final String[] TIPS = {
			"点击“进入关卡”，开启宇宙卫队的冒险之旅吧!点击左右箭头可以控制角色移动哦~",
			"点击亮起的关卡，开始第一场战斗!",
			"点击“出战”进入战斗!",
			"恭喜通关!点击确定领取奖励",
			"又通过一关!点击确定继续",
			"用经验书给角色升级，战斗力会更强哦~",
			"角色变强了，继续闯关吧!",
			"点击新开启的关卡",
			"点击“出战”迎战强敌!",
			"必杀能量满后，点击必杀按钮释放必杀技!",
			"点击确定领取奖励",
			"点击确定返回主界面",
			"宇宙火花可以提升所有角色的属性哦~",
			"新手教学完成，继续你的冒险吧!" };

	/** Margin around the target inside the hole. */
	private static final float PAD = 16;
	/** Tip bubble: characters per line, width, line height. */
	private static final int TIP_CHARS = 14;
	private static final float TIP_W = 320, TIP_LINE = 24;

	private static Teaching teaching;

	private static int groupId = 1;
	private static int childId = 1;
	private static int tryOut = 0;
	private static boolean oneGif;
	private static boolean gifBuy;
	private static boolean activityGif;
	/** Set once per run, so the activity gift and the bulletin pop up at most once a run. */
	private static boolean activityPop;
	private static boolean bulletinPop;

	/** The full-screen holder of the shown step, pinned to the camera. */
	private Group holder;

	private Teaching() {
	}

	public static Teaching getTeaching() {
		if (teaching == null) {
			teaching = new Teaching();
		}
		return teaching;
	}

	/**
	 * Loads the progress and flags; a first run starts at group 1, step 1.
	 */
	public static void readTeach() {
		Preferences preferences = GamePreferences.getIntance().getPreferences();
		groupId = preferences.getInteger(KEY_GROUP, 1);
		childId = preferences.getInteger(KEY_CHILD, 1);
		tryOut = preferences.getInteger(KEY_TRY_OUT, 0);
		oneGif = preferences.getBoolean(KEY_ONE_GIF, false);
		gifBuy = preferences.getBoolean(KEY_GIF_BUY, false);
		activityGif = preferences.getBoolean(KEY_ACTIVITY_GIF, false);
	}

	private static void writeTeach() {
		Preferences preferences = GamePreferences.getIntance().getPreferences();
		preferences.putInteger(KEY_GROUP, groupId);
		preferences.putInteger(KEY_CHILD, childId);
		preferences.putInteger(KEY_TRY_OUT, tryOut);
		preferences.putBoolean(KEY_ONE_GIF, oneGif);
		preferences.putBoolean(KEY_GIF_BUY, gifBuy);
		preferences.putBoolean(KEY_ACTIVITY_GIF, activityGif);
		preferences.flush();
	}

	public static int getGroudId() {
		return groupId;
	}

	public static int getChildId() {
		return childId;
	}

	private static boolean isTeachEnd() {
		return childId >= END_CHILD;
	}

	/**
	 * Try-out of alien 3: 0 before rank 2, 1 to 3 while the trial runs, 4 or more once it is over.
	 */
	public static int getTryOut() {
		return tryOut;
	}

	public static void nextTryOut() {
		tryOut++;
		writeTeach();
	}

	/**
	 * Ends the trial at once, as buying alien 3 does.
	 */
	public static void TryEnd() {
		tryOut = TRY_END;
		writeTeach();
	}

	/**
	 * Whether the one-time offer shown on the first close of a gift has been used.
	 */
	public static boolean isOneGif() {
		return oneGif;
	}

	public static void buyOneGif() {
		oneGif = true;
		writeTeach();
	}

	/**
	 * The newbie chest (pay id 3): buyXS_Gif records the purchase and isGifBuy reads the same
	 * flag, so the chest button stays hidden afterwards.
	 */
	public static boolean isGifBuy() {
		return gifBuy;
	}

	public static void buyXS_Gif() {
		gifBuy = true;
		writeTeach();
	}

	/**
	 * Once the tutorial is done, in activity mode, offers the free activity gift until it has been
	 * collected once.
	 */
	public static void popActivityGif() {
		if (activityGif || activityPop || !isTeachEnd() || !PopUp.isActivity()) return;
		activityPop = true;
		ReceiveGroup.showGif(new Receive[] { PopUp.activityGift(new Runnable() {
			@Override
			public void run() {
				activityGif = true;
				writeTeach();
			}
		}) });
	}

	/**
	 * Once the tutorial is done, in activity mode, opens the bulletin the first time the main
	 * panel shows in a run.
	 */
	public static void popBulletin() {
		if (bulletinPop || !isTeachEnd() || !PopUp.isActivity()) return;
		bulletinPop = true;
		Bulletin bulletin = Bulletin.getBulletin();
		bulletin.init();
		GameStage.addToLayer(GameLayer.ui, bulletin);
	}

	/**
	 * Shows step childId of group groupId when the progress is exactly there and no step is
	 * showing. The step is built on the next frame, once the calling screen is on the stage; a
	 * target that cannot be found then leaves the step for the next call.
	 */
	public void checkTeach(final int groupId, final int childId) {
		if (Teaching.groupId != groupId || Teaching.childId != childId) return;
		final int index = indexOf(childId);
		if (index < 0) return;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (Teaching.groupId == groupId && Teaching.childId == childId && !isShowing()) {
					show(index);
				}
			}
		});
	}

	/** A holder left on the stage of an earlier start does not count. */
	private boolean isShowing() {
		return holder != null && holder.getStage() == GameStage.getStage();
	}

	private static int indexOf(int childId) {
		for (int i = 0; i < STEPS.length; i++) {
			if (STEPS[i][1] == childId) return i;
		}
		return -1;
	}

	private void show(final int index) {
		Rectangle rect = target(index);
		if (rect == null) return;
		if (STEPS[index][2] == T_KILL) {
			GameLogic.setPause(true);
		}
		holder = new Group() {
			@Override
			public void act(float delta) {
				// Pinned to the camera like the battle UI, so the mask covers the screen.
				setX(Tools.setOffX);
				super.act(delta);
			}
		};
		holder.setTouchable(Touchable.childrenOnly);
		holder.setX(Tools.setOffX);
		GameStage.addToLayer(GameLayer.max, holder);

		final Vector2 center = rect.getCenter(new Vector2());
		Vector2 local = holder.stageToLocalCoordinates(center.cpy());
		TeachShape shape = TeachShape.teachShape(local.x, local.y, rect.width + PAD, rect.height + PAD);
		shape.setCircleListener(new TouchListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				complete(index, center);
			}

			@Override
			public void tap(InputEvent event, float x, float y, int count, int pointer, int button) {
			}
		});
		Group tip = tip(TIPS[index]);
		placeTip(shape, tip);
		shape.addActor(tip);
		holder.addActor(shape);
	}

	/**
	 * Puts the tip above a hole in the lower half of the screen and below one in the upper half
	 * (y grows downwards), kept 10 from the screen edges.
	 */
	private void placeTip(TeachShape shape, Group tip) {
		float x = shape.getX() + shape.getWidth() / 2 - tip.getWidth() / 2;
		float y = shape.getY() + shape.getHeight() / 2 > 240 ? shape.getY() - tip.getHeight() - 10
				: shape.getY() + shape.getHeight() + 10;
		x = MathUtils.clamp(x, 10, 838 - tip.getWidth());
		y = MathUtils.clamp(y, 10, 470 - tip.getHeight());
		tip.setPosition(x - shape.getX(), y - shape.getY());
	}

	/**
	 * Removes the mask, moves the progress on and saves it, then replays the tap on the button's
	 * centre so the button acts as if it had been tapped directly. The progress moves first, so a
	 * screen the button opens already sees the next step.
	 */
	private void complete(int index, final Vector2 center) {
		if (holder == null) return;
		holder.remove();
		holder = null;
		if (STEPS[index][2] == T_KILL) {
			GameLogic.setPause(false);
		}
		if (index + 1 < STEPS.length) {
			groupId = STEPS[index + 1][0];
			childId = STEPS[index + 1][1];
		} else {
			childId = END_CHILD;
		}
		writeTeach();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Stage stage = GameStage.getStage();
				Vector2 screen = stage.stageToScreenCoordinates(center.cpy());
				stage.touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
				stage.touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
			}
		});
	}

	/**
	 * Bounds of the step's button in stage coordinates, or null when it is not shown.
	 */
	private Rectangle target(int index) {
		switch (STEPS[index][2]) {
		case T_NAME:
			return bounds(GameStage.getStage().getRoot().findActor(NAMES[index]));
		case T_RANK:
			return bounds(findCurrentIcon(SelectRankUI.getSelectRankUI()));
		case T_BATTLE: {
			// The battle button is RoleUI's image 222 at (580, 410).
			RoleUI roleUI = RoleUI.getRoleUI();
			if (!isShown(roleUI)) return null;
			TextureRegion region = Tools.getImage(222);
			return bounds(roleUI, 580, 410, region.getRegionWidth(), region.getRegionHeight());
		}
		case T_SURE: {
			GameSuccess gameSuccess = findSuccess(GameStage.getStage().getRoot());
			return gameSuccess == null ? null : bounds(gameSuccess.findActor("sure"));
		}
		case T_KILL: {
			// The kill button stays hidden until this step, so the step shows it.
			GameUI gameUI = GameUI.getGameUI();
			if (gameUI == null) return null;
			gameUI.setKillShow(true);
			for (Actor actor : gameUI.getChildren()) {
				if (actor instanceof KillButton) return bounds(actor);
			}
			return null;
		}
		default:
			return null;
		}
	}

	private static boolean isShown(Actor actor) {
		if (actor == null || actor.getStage() == null) return false;
		for (Actor a = actor; a != null; a = a.getParent()) {
			if (!a.isVisible()) return false;
		}
		return true;
	}

	private static Rectangle bounds(Actor actor) {
		if (!isShown(actor)) return null;
		return bounds(actor, 0, 0, actor.getWidth(), actor.getHeight());
	}

	private static Rectangle bounds(Actor actor, float x, float y, float w, float h) {
		Vector2 a = actor.localToStageCoordinates(new Vector2(x, y));
		Vector2 b = actor.localToStageCoordinates(new Vector2(x + w, y + h));
		return new Rectangle(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	/**
	 * The level icon holding the shared "current" particle on the row that is shown.
	 */
	private static RankIcon findCurrentIcon(Group group) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof RankIcon && isShown(actor)) {
				for (Actor child : ((RankIcon) actor).getChildren()) {
					if (child instanceof GameParticle) return (RankIcon) actor;
				}
			} else if (actor instanceof Group) {
				RankIcon icon = findCurrentIcon((Group) actor);
				if (icon != null) return icon;
			}
		}
		return null;
	}

	private static GameSuccess findSuccess(Group group) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof GameSuccess && isShown(actor)) return (GameSuccess) actor;
			if (actor instanceof Group) {
				GameSuccess gameSuccess = findSuccess((Group) actor);
				if (gameSuccess != null) return gameSuccess;
			}
		}
		return null;
	}

	/**
	 * A tip bubble with the text broken into lines of 14 characters, e.g. 30 characters give
	 * three lines and a bubble 108 high.
	 */
	public Group tip(String text) {
		StringBuilder lines = new StringBuilder();
		int count = 1;
		for (int i = 0; i < text.length(); i++) {
			if (i > 0 && i % TIP_CHARS == 0) {
				lines.append('\n');
				count++;
			}
			lines.append(text.charAt(i));
		}
		float height = count * TIP_LINE + 36;
		Group group = new Group();
		group.setSize(TIP_W, height);
		group.addActor(GameAssist.creatNinePatchSmal(TIP_W, height));
		GTextActor textActor = new GTextActor(GameAssist.getBitmapFont1());
		textActor.setSize(TIP_W, height);
		textActor.setAlignment(Align.center);
		textActor.setText(lines.toString());
		group.addActor(textActor);
		return group;
	}
}
