package com.sg.solnoNia;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Base64Coder;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.GMessageInterface;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.scene.FromStart;

/** A player past the tutorial (whose mask holds every other tap) reaches the main screen; the gift record starts at zero. */
public abstract class PlayerTest extends FromStart {
	/** When each actor was last tapped. */
	private final Map<Actor, Long> lastTaps = new HashMap<Actor, Long>();

	/**
	 * pag: the pack mode of a platform (the test may make it before), or -1 for none (GMessage's
	 * stand-in). saved: more saved values, key then value.
	 */
	protected void start(int pag, String... saved) throws Exception {
		if (pag >= 0) {
			if (platform == null)
				platform = mock(GMessageInterface.class);
			when(platform.getMultiPag()).thenReturn(pag);
		}
		Object[] values = new Object[saved.length + 2];
		values[0] = "giftGet";
		values[1] = new String(Base64Coder.encode(new byte[24]));
		System.arraycopy(saved, 0, values, 2, saved.length);
		launch(true, values);
	}

	/** The platform reports the pending purchase paid, as only a test may here. */
	protected void pay() {
		GMessage.sendSuccess();
		frames(game, 20);
	}

	/** Taps the actor and runs the frames it needs; a repeated tap on it waits out the double-tap time (real time). */
	protected void tapOn(Actor a) {
		Long last = lastTaps.get(a);
		long wait = last == null ? 0 : last + 450 - System.currentTimeMillis();
		if (wait > 0)
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		lastTaps.put(a, System.currentTimeMillis());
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
