package com.sg.solnoNia.act.event;

import com.badlogic.gdx.utils.Array;

/**
 * The registry of events. Every event registered under an id runs when that id is noticed.
 */
public class GEvents {
	/** 事件编号: the boss (GameUI) */
	public static final int E_BOSS = 0;
	/** 事件编号: the alien (GameUI) */
	public static final int E_ALIEN = 1;
	/** 事件编号: hits, combo and kill gauge (GameUI, GameAssist) */
	public static final int E_HIT = 3;

	/** E_BOSS what: floatValue is the boss's hp. */
	public static final int BOSS_HP = 0;
	/** E_BOSS what: the boss appears, floatValue is its max hp. */
	public static final int BOSS_SHOW = 1;
	/** E_BOSS what: the boss is dead, the level is won. */
	public static final int BOSS_DEAD = 2;
	/** E_BOSS what: the camera pans to the arriving boss. */
	public static final int BOSS_MOVE = 3;
	/** E_BOSS what: the boss has arrived, the battle goes on. */
	public static final int BOSS_COME = 4;
	/** E_ALIEN what: floatValue is the alien's hp. */
	public static final int ALIEN_HP = 0;
	/** E_ALIEN what: the alien is dead. */
	public static final int ALIEN_DEAD = 6;
	/** E_HIT what: a hit landed, intValue is the kill gauge gain. */
	public static final int HIT_ADD = 0;
	/** E_HIT what: the combo is over. */
	public static final int HIT_END = 1;

	private static final Array<GEvent> events = new Array<GEvent>();

	public static void addEvent(GEvent event) {
		events.add(event);
	}

	/**
	 * Runs every event registered under id, then returns the data to its pool.
	 */
	public static void notice(int id, GEventData eventData) {
		for (int i = 0; i < events.size; i++)
			events.get(i).notice(id, eventData);
		eventData.free();
	}

	/** Drops every registered event; a new battle registers its own. */
	public static void clear() {
		events.clear();
	}
}
