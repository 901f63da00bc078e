package com.sg.solnoNia.data;

/**
 * One skill of an alien. Skill ids are 1 to 4; the level starts at 1 and may not pass the
 * alien's level. Levels are saved by GameData.writeData().
 */
public class SkillData {
	private static final String[] NAMES = { "光线斩", "飞踢", "能量光弹", "必杀光线" };
	private static final String[] INFOS = { "挥出光刃，斩击前方的敌人", "跃起飞踢，击退前方的敌人", "发射光弹，攻击远处的敌人", "释放必杀光线，重创前方所有敌人" };
	/** Cooldown in seconds. */
	private static final int[] CDS = { 3, 5, 8, 12 };
	/** Base attack in percent of the alien's attack. */
	private static final int[] BASE_ATTACKS = { 120, 150, 200, 300 };
	/** Damage bonus gained per skill level. */
	private static final int[] DAMAGES = { 30, 45, 60, 80 };
	/** Gold per level for the next upgrade. */
	private static final int[] GOLDS = { 100, 150, 200, 300 };

	private final int skillId;
	private int level = 1;

	SkillData(int skillId) {
		this.skillId = skillId;
	}

	public int getLevel() {
		return level;
	}

	void setLevel(int level) {
		this.level = level;
	}

	public String getName() {
		return NAMES[skillId - 1];
	}

	public String getInfo() {
		return INFOS[skillId - 1];
	}

	/** Cooldown in seconds. */
	public int getCd() {
		return CDS[skillId - 1];
	}

	/** Base attack in percent. */
	public int getBaseAttack() {
		return BASE_ATTACKS[skillId - 1];
	}

	/** Damage bonus at the current level. */
	public int getDamage() {
		return level * DAMAGES[skillId - 1];
	}

	/** What the next level adds to the damage bonus. */
	public int getNextDamage() {
		return DAMAGES[skillId - 1];
	}

	/** Gold the next upgrade costs: level 1 of skill 1 costs 200. */
	public int getNextLevelGold() {
		return (level + 1) * GOLDS[skillId - 1];
	}

	/** A skill may be raised while its level is below the alien's level. */
	public boolean isUp(int alienLevel) {
		return level < alienLevel;
	}

	/** Raises the level by one; the caller pays and checks isUp first. */
	public void upLevel() {
		level++;
	}
}
