package com.sg.solnoNia.scene;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.GMain;
import com.sg.GdxTest;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.GMessageInterface;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GamePreferences;
import com.sg.braretro.util.GameStage;
import com.sg.renmeto.Util;
import com.sg.solnoNia.button.SlideProgress;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SelectInfo;
import com.sg.solnoNia.ui.SelectRankUI;
import com.sg.solnoNia.ui.SetUp;
import com.sg.solnoNia.ui.components.RankIcon;
import com.sg.solnoNia.ui.components.SelectChapter;
import com.sg.solnoNia.ui.components.SlideRank;

/** Plays the game from GMain's start to the main screen, as a player does. */
public abstract class FromStart extends GdxTest {
	/** SelectRankUI's children: the elite and the simple row. */
	protected static final int ELITE = 1, SIMPLE = 2;
	protected GMain game;
	/** The platform, when the test makes one (GMessage's stand-in otherwise); a mock leaves each purchase pending until the test answers. */
	protected GMessageInterface platform;

	/**
	 * A new player; with tutorialDone the save holds a finished tutorial, and the given key, value
	 * pairs (an Integer or a String value).
	 */
	protected void launch(boolean tutorialDone, Object... saved) throws Exception {
		boot();
		onBoot();
		Preferences p = GamePreferences.getIntance().getPreferences();
		if (tutorialDone)
			p.putInteger("teachGroup", 8).putInteger("teachChild", 26);
		for (int i = 0; i < saved.length; i += 2)
			if (saved[i + 1] instanceof String)
				p.putString((String) saved[i], (String) saved[i + 1]);
			else
				p.putInteger((String) saved[i], (Integer) saved[i + 1]);
		p.flush();
		open();
	}

	/** Runs after the environment is installed, before the game starts: registers the platform, if any. */
	protected void onBoot() {
		if (platform != null)
			GMessage.setMessage(platform);
	}

	/** Quits and starts again: the save is read back from its files. */
	protected void relaunch() {
		restart();
		GamePreferences.getIntance().loadDate();
		open();
	}

	/**
	 * With the statics a new process starts with; the asset manager keeps its loaded "gameData"
	 * entry in this JVM, so the save is loaded here as StartScreen's loader does.
	 */
	private void open() {
		MainScreen.setMain(MainScreen.TYPE_MAIN);
		while (Util.isHaveTow())
			Util.pageRemove();
		GSound.setMusicVolume(1);
		GSound.setSoundVolume(1);
		GameData.initGameData();
		game = new GMain();
		game.create();
		assertTrue(until(game, () -> game.getScreen() instanceof StartScreen));
		seconds(game, 3);
		tap(424, 240);
		assertTrue(until(game, () -> game.getScreen() instanceof MainScreen));
		frames(game, 2);
	}

	/** Leaves the statics a following test starts from as a new process has them. */
	@After
	public void leave() {
		GMessage.setMessage(null);
		MainScreen.setMain(MainScreen.TYPE_MAIN);
		while (Util.isHaveTow())
			Util.pageRemove();
	}

	/** A level won with the given stars, recorded as GameSuccess records it. */
	protected static void win(int rank, int stars) {
		GameData.getSelectInfo().setStarNum(rank, true, stars);
		if (rank == SelectInfo.getSelectIndex(true))
			SelectInfo.go(true);
		GameData.writeFreeData();
	}

	/** Back from a battle to the level panel, the way GameSuccess returns. */
	protected void backFromBattle() {
		MainScreen.setMain(MainScreen.TYPE_RANK);
		Object old = game.getScreen();
		game.setScreen(new MainScreen(), GTransitionFade.init(0));
		assertTrue(until(game, () -> game.getScreen() != old && SelectRankUI.getSelectRankUI().isVisible()));
	}

	/** The back key held for a frame, as GMain polls it. */
	protected void back() {
		keys[Keys.BACKSPACE] = true;
		frames(game, 1);
		keys[Keys.BACKSPACE] = false;
		frames(game, 1);
	}

	protected void tapNamed(String name) {
		tap(named(name));
		frames(game, 2);
	}

	protected static <T extends Actor> T named(String name) {
		return GameStage.getStage().getRoot().findActor(name);
	}

	/** The number a counter shows. */
	protected static String shown(GNumSprite sprite) throws Exception {
		Field f = GNumSprite.class.getDeclaredField("num");
		f.setAccessible(true);
		return (String) f.get(sprite);
	}

	protected static SlideRank row(int which) {
		return (SlideRank) SelectRankUI.getSelectRankUI().getChildren().get(which);
	}

	/** The group of a row's six chapters. */
	protected static Group content(int which) {
		return (Group) ((Group) row(which).getChildren().first()).getChildren().first();
	}

	protected static RankIcon icon(int which, int rank) {
		int k = (rank - 1) % 7;
		for (Actor a : ((SelectChapter) content(which).getChildren().get((rank - 1) / 7)).getChildren())
			if (a instanceof RankIcon && k-- == 0)
				return (RankIcon) a;
		return null;
	}

	/** Chest 0..2 of the shown chapter. */
	protected static Actor chest(int i) {
		return ((Group) named("RankReward")).getChildren().get(1 + i);
	}

	/** Taps the settings slider at y (156 music, 188 sound) at the given share of its track. */
	protected static void slide(float y, float share) {
		for (Actor a : find(SetUp.class).getChildren())
			if (a instanceof SlideProgress && a.getY() == y) {
				Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() * share, a.getHeight() / 2));
				tap(p.x, p.y);
			}
	}
}
