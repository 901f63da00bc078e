package com.sg.solnoNia;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.After;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Base64Coder;
import com.sg.GMain;
import com.sg.GdxTest;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.GMessageInterface;
import com.sg.braretro.util.GamePreferences;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.scene.MainScreen;

/** A player past the tutorial (whose mask holds every other tap) reaches the main screen. */
public abstract class PlayerTest extends GdxTest {
	protected GMain game;
	/** The platform, when one is registered: it leaves each purchase pending until the test answers. */
	protected GMessageInterface platform;
	private Actor lastTapped;
	private long lastTap;

	/**
	 * pag: the pack mode of a platform (the test may make it before), or -1 for none (GMessage's
	 * stand-in). saved: more saved values, key then value.
	 */
	protected void start(int pag, String... saved) throws Exception {
		boot();
		if (pag >= 0) {
			if (platform == null)
				platform = mock(GMessageInterface.class);
			when(platform.getMultiPag()).thenReturn(pag);
			GMessage.setMessage(platform);
		}
		GamePreferences.getIntance().loadDate();
		Preferences p = GamePreferences.getIntance().getPreferences();
		p.putInteger("teachChild", 26).putString("giftGet", new String(Base64Coder.encode(new byte[24])));
		for (int i = 0; i < saved.length; i += 2)
			p.putString(saved[i], saved[i + 1]);
		p.flush();
		// The loaded "gameData" entry outlives a game in this JVM, so the game reads the save once.
		GameData.initGameData();
		game = new GMain();
		game.create();
		seconds(game, 5.5f);
		tap(424, 240);
		assertTrue(until(game, () -> game.getScreen() instanceof MainScreen));
		frames(game, 5);
	}

	@After
	public void noPlatform() {
		GMessage.setMessage(null);
	}

	/** The platform reports the pending purchase paid, as only a test may here. */
	protected void pay() {
		GMessage.sendSuccess();
		frames(game, 20);
	}

	/** Taps the actor and runs the frames it needs; a second tap on it waits out the double-tap time (real time). */
	protected void tapOn(Actor a) {
		long wait = lastTap + 450 - System.currentTimeMillis();
		if (a == lastTapped && wait > 0)
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		lastTapped = a;
		lastTap = System.currentTimeMillis();
		tap(a);
		frames(game, 20);
	}

	protected static int[] wealth() {
		return new int[] { GameData.getGold(), GameData.getDiamond(), GameData.getConsumeX(),
				GameData.getExpBook(1).getNumber(), GameData.getExpBook(2).getNumber(), GameData.getExpBook(3).getNumber() };
	}

	/** Whether the actor is on the stage and every group up to the root is visible. */
	protected static boolean shown(Actor a) {
		if (a == null || a.getStage() == null)
			return false;
		for (; a != null; a = a.getParent())
			if (!a.isVisible())
				return false;
		return true;
	}

	/** The first shown actor of the type inside the group. */
	@SuppressWarnings("unchecked")
	protected static <T extends Actor> T shown(Group g, Class<T> type) {
		for (Actor a : g.getChildren()) {
			if (type.isInstance(a) && shown(a))
				return (T) a;
			if (a instanceof Group) {
				T t = shown((Group) a, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	protected static <T extends Actor> T shown(Class<T> type) {
		return shown(GameStage.getStage().getRoot(), type);
	}

	/** The shown actor of that name inside the group. */
	protected static Actor named(Group g, String name) {
		for (Actor a : g.getChildren()) {
			if (name.equals(a.getName()) && shown(a))
				return a;
			if (a instanceof Group) {
				Actor t = named((Group) a, name);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** Whether a shown label holds the text. */
	protected static boolean says(String text) {
		return says(GameStage.getStage().getRoot(), text);
	}

	protected static boolean says(Group g, String text) {
		for (Actor a : g.getChildren())
			if (a instanceof Label && shown(a) && ((Label) a).getText().toString().contains(text)
					|| a instanceof Group && says((Group) a, text))
				return true;
		return false;
	}
}
