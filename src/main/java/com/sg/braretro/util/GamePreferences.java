package com.sg.braretro.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The one preferences store the game saves to.
 */
public class GamePreferences {
	private static final String NAME = "GamePreferences";
	private static GamePreferences intance;
	private Preferences preferences;

	private GamePreferences() {
	}

	public static GamePreferences getIntance() {
		if (intance == null)
			intance = new GamePreferences();
		return intance;
	}

	/** Opens the store; the values saved by an earlier run are read from then on. */
	public void loadDate() {
		preferences = Gdx.app.getPreferences(NAME);
	}

	/** The store, opened on first use if loadDate has not run yet. */
	public Preferences getPreferences() {
		if (preferences == null)
			loadDate();
		return preferences;
	}
}
