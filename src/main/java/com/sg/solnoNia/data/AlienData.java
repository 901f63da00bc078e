package com.sg.solnoNia.data;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * One playable alien, id 0 to 4: unlock state, level (1 to 60), exp, four skills and the stats
 * that follow from them. Stats are kept as computed by updateData(); the lock bonuses of
 * LockData apply to every alien. Saved by GameData.writeData().
 */
public class AlienData {
	private static final int MAX_LEVEL = 60;

	/**
	 * Stats at level 1 are 20 % of these, at level 60 80 %; all lock bonuses together add less
	 * than 20 % of alien 0's.
	 */
	private static final int[] HP_MAX = { 24732, 27615, 32028, 37088, 40736 };
	private static final int[] ATTACK_MAX = { 2863, 3182, 3633, 4207, 4592 };
	private static final int[] DEFENCE_MAX = { 499, 564, 692, 821, 947 };
	private static final int[] CRIT_MAX = { 26, 26, 28, 28, 32 };

	private final int id;
	private boolean unlock;
	private int level = 1;
	private int exp;
	/** Whether the last addExp raised the level. */
	private boolean up;
	private final ObjectMap<Integer, SkillData> skills = new ObjectMap<Integer, SkillData>(4);

	private int hp;
	private int attack;
	private int defence;
	private int crit;
	private int fighting;

	AlienData(int id) {
		this.id = id;
		for (int skillId = 1; skillId <= 4; skillId++) {
			skills.put(skillId, new SkillData(skillId));
		}
	}

	public boolean isUnlock() {
		return unlock;
	}

	void unlock() {
		unlock = true;
	}

	/** Locks the alien again, as at the end of a trial. */
	public void lock() {
		unlock = false;
	}

	public int getLevel() {
		return level;
	}

	void setLevel(int level) {
		this.level = level;
	}

	/** Exp gathered inside the current level. */
	public int getExp() {
		return exp;
	}

	void setExp(int exp) {
		this.exp = exp;
	}

	/** Exp the current level needs: 60 * (level + 1), so level 1 needs 120. */
	public int getNextExp() {
		return 60 * (level + 1);
	}

	public boolean isMaxLevel() {
		return level >= MAX_LEVEL;
	}

	/**
	 * Adds exp and raises the level as often as it fills. Exp at level 60 is dropped. A level gained
	 * here updates the stats and is reported by isUp().
	 */
	public void addExp(int value) {
		up = false;
		if (isMaxLevel())
			return;
		exp += value;
		while (!isMaxLevel() && exp >= getNextExp()) {
			exp -= getNextExp();
			level++;
			up = true;
		}
		if (isMaxLevel())
			exp = 0;
		if (up)
			updateData();
	}

	/** Whether the last addExp raised the level. */
	public boolean isUp() {
		return up;
	}

	/** Raises the level by 20, up to 60, and updates the stats. */
	public void upLevel20() {
		level = Math.min(level + 20, MAX_LEVEL);
		if (isMaxLevel())
			exp = 0;
		updateData();
	}

	public ObjectMap<Integer, SkillData> getSkills() {
		return skills;
	}

	/** skillId is 1 to 4. */
	public SkillData getSkill(int skillId) {
		return skills.get(skillId);
	}

	public int getHp() {
		return hp;
	}

	public int getAttack() {
		return attack;
	}

	public int getDefence() {
		return defence;
	}

	/** Crit chance in percent. */
	public int getCrit() {
		return crit;
	}

	public int getFighting() {
		return fighting;
	}

	/**
	 * Recomputes the stats from level, skills and lock bonuses. Fighting is hp / 10 + attack +
	 * defence * 2 + crit * 20 plus the skills' damage bonuses.
	 */
	public void updateData() {
		LockData lockData = GameData.getLockData();
		hp = levelValue(HP_MAX[id]) + lockData.getHp();
		attack = levelValue(ATTACK_MAX[id]) + lockData.getAttack();
		defence = levelValue(DEFENCE_MAX[id]) + lockData.getDefence();
		crit = levelValue(CRIT_MAX[id]) + lockData.getCrit();
		int damage = 0;
		for (SkillData skill : skills.values()) {
			damage += skill.getDamage();
		}
		fighting = hp / 10 + attack + defence * 2 + crit * 20 + damage;
	}

	/** 20 % of max at level 1, rising evenly to 80 % at level 60. */
	private int levelValue(int max) {
		return max * (20 * (MAX_LEVEL - 1) + 60 * (level - 1)) / (100 * (MAX_LEVEL - 1));
	}
}
