/*
 * Holds one level's settings as ActXmlLoader fills them in: map size and ground line, experience,
 * gold and X values for small, medium and boss enemies, end time and HP, and the enemy waves.
 */
package com.sg.braretro.xml;

import com.badlogic.gdx.utils.ObjectMap;

public class ActMap{
	public float width;
	
	public float height;
	
	public float ground;
	
	public int smallExp;
	
	public int mediumExp;

	public int bossExp;
	
	public int smallGold;
	public int mediumGold;
	public int bossGold;
	
	public int smallX;
	public int mediumX;
	public int bossX;

	public float endTime;
	
	public float endHp;
	
	/**
	 * Keyed by each wave's id, so a later wave with a repeated id replaces the earlier one.
	 */
	public ObjectMap<Integer, OutEnemy> outEnemys;

	@Override
	public String toString() {
		return "ActMap [width=" + width + ", height=" + height + ", ground="
				+ ground + ", smallExp=" + smallExp + ", mediumExp="
				+ mediumExp + ", bossExp=" + bossExp + ", endTime=" + endTime
				+ ", endHp=" + endHp + "\n outEnemys=" + outEnemys + "]";
	}
	
	
	
}
