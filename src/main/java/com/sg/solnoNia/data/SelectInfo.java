package com.sg.solnoNia.data;

/**
 * Level progress of the two modes, simple and elite. Levels (ranks) are numbered globally from
 * 1: rank = chapter * 7 + position + 1 (chapter and position 0-based), six chapters of seven.
 * The select index of a mode is the furthest level open, the one a first clear moves on from.
 * The select chapter of a mode is the chapter last browsed or played. Stars (0 to 3) per level
 * and chest claims (three chests per chapter) are kept per mode. Saved by
 * GameData.writeFreeData().
 */
public class SelectInfo {
	static final int CHAPTERS = 6;
	static final int CHILDS = 7;
	static final int CHESTS = 3;

	/** Chapter shown for the simple mode, 0-based. */
	public static int selectSimpleChapter;
	/** Chapter shown for the elite mode, 0-based. */
	public static int selectEliteChapter;

	private static int selectSimpleIndex = 1;
	private static int selectEliteIndex = 1;

	/** Stars by mode (0 simple, 1 elite) and rank - 1. */
	final int[][] stars = new int[2][CHAPTERS * CHILDS];
	/** Chest claims by mode, chapter * 3 + chest; 1 is claimed. */
	final int[][] rewardStates = new int[2][CHAPTERS * CHESTS];

	public static void setSelectSimpleChapter(int chapter) {
		selectSimpleChapter = chapter;
	}

	public static void setSelectEliteChapter(int chapter) {
		selectEliteChapter = chapter;
	}

	/** Furthest open level of a mode, 1-based. */
	public static int getSelectIndex(boolean simple) {
		return simple ? selectSimpleIndex : selectEliteIndex;
	}

	public static int getSelectSimpleIndex() {
		return selectSimpleIndex;
	}

	public static int getSelectEliteIndex() {
		return selectEliteIndex;
	}

	static void setSelectIndex(boolean simple, int index) {
		if (simple)
			selectSimpleIndex = index;
		else
			selectEliteIndex = index;
	}

	/** Chapter of the furthest open level, 0-based; 6 once the last level is cleared. */
	public static int getSelectChapter(boolean simple) {
		return rankToChapter(getSelectIndex(simple));
	}

	/** Position of the furthest open level in its chapter, 0-based. */
	public static int getSelectChapterChild(boolean simple) {
		return rankToChild(getSelectIndex(simple));
	}

	/** Opens the next level of a mode, after a first clear. */
	public static void go(boolean simple) {
		setSelectIndex(simple, getSelectIndex(simple) + 1);
	}

	/** 0-based chapter of a rank: rank 17 is chapter 2. */
	public static int rankToChapter(int rank) {
		return (rank - 1) / CHILDS;
	}

	/** 0-based position of a rank in its chapter: rank 17 is position 2. */
	public static int rankToChild(int rank) {
		return (rank - 1) % CHILDS;
	}

	/** Stars of the seven levels of a chapter. */
	public int[] getStar(int chapter, boolean simple) {
		int[] star = new int[CHILDS];
		System.arraycopy(stars[mode(simple)], chapter * CHILDS, star, 0, CHILDS);
		return star;
	}

	/** Sum of the stars of a chapter, 0 to 21. */
	public int starNum(int chapter, boolean simple) {
		int num = 0;
		for (int star : getStar(chapter, simple)) {
			num += star;
		}
		return num;
	}

	/** Keeps the best star count of a level. */
	public void setStarNum(int rank, boolean simple, int star) {
		int[] modeStars = stars[mode(simple)];
		if (star > modeStars[rank - 1])
			modeStars[rank - 1] = star;
	}

	/** 1 when the chest (0 to 2) of a chapter is claimed, else 0. */
	public int getRewardState(int chapter, int chest, boolean simple) {
		return rewardStates[mode(simple)][chapter * CHESTS + chest];
	}

	/** Marks the chest (0 to 2) of a chapter claimed. */
	public void setRewardState(int chapter, int chest, boolean simple) {
		rewardStates[mode(simple)][chapter * CHESTS + chest] = 1;
	}

	private static int mode(boolean simple) {
		return simple ? 0 : 1;
	}
}
