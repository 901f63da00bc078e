package com.sg.solnoNia.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.braretro.xml.EnemyData;
import com.sg.solnoNia.act.alien.Alien;
import com.sg.solnoNia.act.enemy.Enemy;
import com.sg.solnoNia.act.event.GEvents;

/**
 * The state of the battle that the screens and panels read: the level chosen, pause and start,
 * the time played, what the run has earned, the alien and the boss. The battle itself is run by
 * {@link GameControl}; {@link #run(float)} drives it every frame.
 */
public class GameLogic {
	/** 杀手技能满值 */
	public static final int KILL_MAX = 100;

	/** 关卡 (1-based over all chapters) */
	private static int rank = 1;
	/** 1 简单, 2 精英 */
	private static int rankType = 1;

	private static boolean pause;
	private static boolean start;
	/** 游戏时间 (seconds played while started) */
	private static float gameTime;
	private static int gameExp;
	private static int gameGold;
	/** 赤星 */
	private static int gameX;
	/** Gold from battlefield boxes, paid on top of the rewards. */
	private static int extraGold;
	/** 活动道具, -1 when none dropped */
	private static int activity = -1;
	/** 杀手技能值 */
	private static int killValue;
	/** The world x where the kill move strikes. */
	private static float slidingX;

	private static Alien alien;
	private static Enemy enemyBoss;

	/** 角色与怪物 */
	static Group spriteUi = new Group();
	/** 前景特效 */
	private static Group pEffectFS = new Group();
	/** 数字 (hits, exp, coins, combo), in world coordinates */
	public static Group numberUi = new Group();

	/**
	 * Starts a new battle: everything the last one earned or set is cleared, except the level
	 * chosen.
	 */
	public GameLogic() {
		reset();
	}

	private static void reset() {
		pause = false;
		start = false;
		gameTime = 0;
		gameExp = 0;
		gameGold = 0;
		gameX = 0;
		extraGold = 0;
		activity = -1;
		killValue = 0;
		alien = null;
		enemyBoss = null;
		spriteUi.clear();
		pEffectFS.clear();
		numberUi.clear();
		GEvents.clear();
	}

	/**
	 * Runs one frame of the battle; nothing moves while paused. The time counts only while the
	 * battle is started.
	 */
	public void run(float delta) {
		if (pause)
			return;
		if (start)
			gameTime += delta;
		GameControl.getControl().run(delta);
	}

	/** Clears the battle when its screen is left. */
	public static void clear() {
		reset();
		// The boss music of this battle does not carry over to the next.
		GameScreen.music = "bgm_zhandou1.mp3";
	}

	public static Group getpEffectFS() {
		return pEffectFS;
	}

	public static void setRank(int rank) {
		GameLogic.rank = rank;
	}

	public static int getRank() {
		return rank;
	}

	public static void setRankType(int rankType) {
		GameLogic.rankType = rankType;
	}

	public static int getRankType() {
		return rankType;
	}

	/** Pauses or resumes the battle (the pause panel). */
	public static void setPause(boolean pause) {
		GameLogic.pause = pause;
	}

	public static boolean isGamePause() {
		return pause;
	}

	/** Starts or stops the battle: while stopped, time, the alien and the enemies stand still. */
	public static void setStart(boolean start) {
		GameLogic.start = start;
	}

	public static boolean isStart() {
		return start;
	}

	/**
	 * Shows or hides the alien. Hiding it while the boss arrives means the boss is being shown.
	 */
	public static void alienVisible(boolean visible) {
		alien.setVisible(visible);
		if (!visible)
			GameControl.getControl().showBoss();
	}

	/** Whether the kill gauge is full. */
	public static boolean isSliding() {
		return killValue >= KILL_MAX;
	}

	/** Adds to the kill gauge, up to full. */
	public static void addKill(int value) {
		killValue = Math.min(KILL_MAX, killValue + value);
	}

	/**
	 * Spends the kill gauge and returns the world x where the kill move strikes: the boss if it
	 * is there, else the nearest enemy, else the alien.
	 */
	public static float slidingBegin() {
		killValue = 0;
		slidingX = GameControl.getControl().getTargetX();
		return slidingX;
	}

	/** The kill move strikes every enemy within half a screen of its point. */
	public static void slidingEnd() {
		GameControl.getControl().kill(slidingX);
		alien.setCanHit(true);
	}

	public static Alien getAlien() {
		return alien;
	}

	public static Enemy getEnemyBoss() {
		return enemyBoss;
	}

	static void setEnemyBoss(Enemy boss) {
		enemyBoss = boss;
	}

	/** Creates an alien; the caller places it. */
	public static Alien createAlien(int alienId) {
		return new Alien(alienId);
	}

	/** Makes alien the battle's alien, in front of the enemies. */
	public static void addlien(Alien alien) {
		GameLogic.alien = alien;
		spriteUi.addActor(alien);
	}

	/** Creates an enemy from its level data; the caller places it. */
	public static Enemy creatEnemy(EnemyData enemyData) {
		return new Enemy(enemyData);
	}

	/** Counts what a defeated enemy gives. */
	static void addReward(int exp, int gold, int x) {
		gameExp += exp;
		gameGold += gold;
		gameX += x;
	}

	public static int getGameExp() {
		return gameExp;
	}

	public static int getGameGold() {
		return gameGold;
	}

	public static int getGameX() {
		return gameX;
	}

	public static float getGameTime() {
		return gameTime;
	}

	public static int getExtraGold() {
		return extraGold;
	}

	/** Adds gold from a battlefield box. */
	public static void extraGold(int gold) {
		extraGold += gold;
	}

	/** Keeps the activity item this run dropped (0..3). */
	public static void setActivity(int activity) {
		GameLogic.activity = activity;
	}

	public static int getActivty() {
		return activity;
	}
}
