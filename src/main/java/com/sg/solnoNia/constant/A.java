package com.sg.solnoNia.constant;

import com.sg.fennonix.PAK_ASSETS;

/**
 * Image ids, skeleton names and drop tables that depend on an alien, a skill or a monster.
 */
public class A {

	/** Skeleton ids of the five role displays, alien 0 to 4. */
	private static final int[] RELO_SPINES = { 0, 2, 3, 4, 5 };

	/** Battle skeletons of the five aliens. */
	private static final String[] ALIEN_SPINES = { "ginga", "alien_1", "alien_2", "alien_3", "alien_4" };

	/** Weights of the four activity items, the same in every chapter. */
	private static final int[] ACTIVITY = { 25, 25, 25, 25 };

	/** Full-body image of alien 0 to 4: images 26 to 30. */
	public static int getAlienBodyResId(int alienId) {
		return 26 + alienId;
	}

	/** Name image of alien 0 to 4: images 31 to 35. */
	public static int getAlienNameResId(int alienId) {
		return 31 + alienId;
	}

	/**
	 * Skill icon. skillIndex is zero-based, 0 to 3, so alien 1 skill 2 gives image 42.
	 */
	public static int getSkillResId(int alienId, int skillIndex) {
		return 36 + alienId * 4 + skillIndex;
	}

	/** Attack button icon of alien 0 to 4: images 56 to 60. */
	public static int getAttackIconResId(int alienId) {
		return 56 + alienId;
	}

	/** Boss head on the enemy bar, monster 1 to 13: images 66 to 78. */
	public static int getBossHeadResId(int monsterId) {
		return 65 + monsterId;
	}

	/** Skeleton name of the role display; its animation is "animation". */
	public static String reloAnimationName(int alienId) {
		return PAK_ASSETS.SPINE_NAME[RELO_SPINES[alienId]];
	}

	/** Skeleton name of the alien in battle. */
	public static String alienAnimationName(int alienId) {
		return ALIEN_SPINES[alienId];
	}

	/**
	 * Drop weights of activity items 0 to 3 in a chapter. The caller picks an index with a chance
	 * proportional to its weight.
	 */
	public static int[] getActivity(int chapter) {
		return ACTIVITY;
	}
}
