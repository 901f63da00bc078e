package com.sg.solnoNia.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.client.entity.RankResult;
import com.sg.solnoNia.config.TaskConfig;

/**
 * Fixed game tables: level rewards, reward tasks, map and acupoint layouts, enemies.
 */
public class EntityData {
	/** Task type of the first-clear rewards, keyed by rank. */
	private static final int TASK_RANK = 0;
	/** Task type of the chapter star chests. */
	private static final int TASK_CHEST = 2;

	private static final int RANKS = SelectInfo.CHAPTERS * SelectInfo.CHILDS;

	private static final ObjectMap<Integer, TaskConfig> taskConfigs = new ObjectMap<Integer, TaskConfig>();
	private static final ObjectMap<Integer, Enemy> enemys = new ObjectMap<Integer, Enemy>();

	static {
		// First clear: gold on every level, consumeX (code 2) on the fourth level of a chapter
		// and an advanced exp book (code 3) on the last one.
		TaskConfig rankTasks = new TaskConfig();
		for (int rank = 1; rank <= RANKS; rank++) {
			int chapter = SelectInfo.rankToChapter(rank) + 1;
			int child = SelectInfo.rankToChild(rank) + 1;
			TaskConfig.Task task;
			if (child == 4)
				task = new TaskConfig.Task(new int[] { 0, 200 + 50 * rank }, new int[] { 2, 100 * chapter });
			else if (child == SelectInfo.CHILDS)
				task = new TaskConfig.Task(new int[] { 0, 200 + 50 * rank }, new int[] { 3, 1 });
			else
				task = new TaskConfig.Task(new int[] { 0, 200 + 50 * rank });
			rankTasks.addTask(rank, task);
		}
		taskConfigs.put(TASK_RANK, rankTasks);

		// Chapter chests at 9, 15 and 21 stars: gold (code 0), diamonds (code 1), gold.
		TaskConfig chestTasks = new TaskConfig();
		for (int chapter = 1; chapter <= SelectInfo.CHAPTERS; chapter++) {
			chestTasks.addTask((chapter - 1) * 3 + 1, new TaskConfig.Task(new int[] { 0, 2000 * chapter }));
			chestTasks.addTask((chapter - 1) * 3 + 2, new TaskConfig.Task(new int[] { 1, 20 * chapter }));
			chestTasks.addTask((chapter - 1) * 3 + 3, new TaskConfig.Task(new int[] { 0, 6000 * chapter }));
		}
		taskConfigs.put(TASK_CHEST, chestTasks);

		// Enemy 100NN is monster NN.
		for (int monsterId = 1; monsterId <= 13; monsterId++) {
			enemys.put(10000 + monsterId, new Enemy(monsterId));
		}
	}

	/** Reward table of a task type: 0 first clears, 2 chapter chests. */
	public static TaskConfig getTaskconfig(int type) {
		return taskConfigs.get(type);
	}

	/**
	 * Base rewards of a level: exp 50 + 25 * rank, gold 300 + 100 * rank, consumeX 5 + 2 * rank.
	 */
	public static RankResult getRankToId(int rank) {
		return new RankResult(50 + 25 * rank, 300 + 100 * rank, 5 + 2 * rank);
	}

	/** The seven spots (ids 0 to 6) of an acupoint grid, inside its 401 x 179 panel. */
	public static Array<Spot> getLockSpotArray(int grid) {
		Array<Spot> spots = new Array<Spot>(7);
		for (int i = 0; i < 7; i++) {
			spots.add(new Spot(i, 10 + i * 55, 15 + ((i + grid) % 3) * 35));
		}
		return spots;
	}

	/** The seven level spots (ids 0 to 6) of a chapter map, a zigzag across the 848 x 336 panel. */
	public static Array<Spot> getMapBaseSpotArray(int chapter) {
		Array<Spot> spots = new Array<Spot>(SelectInfo.CHILDS);
		for (int i = 0; i < SelectInfo.CHILDS; i++) {
			spots.add(new Spot(i, 40 + i * 110, (i + chapter) % 2 == 0 ? 50 : 180));
		}
		return spots;
	}

	/** The enemy of a level file id, 10001 to 10013. */
	public static Enemy getEnemyToId(int enemyId) {
		return enemys.get(enemyId);
	}

	/**
	 * An enemy kind; its monster id (1 to 13) picks the skeleton and the boss head.
	 */
	public static class Enemy {
		private final int monsterId;

		Enemy(int monsterId) {
			this.monsterId = monsterId;
		}

		public int getMonsterId() {
			return monsterId;
		}
	}
}
