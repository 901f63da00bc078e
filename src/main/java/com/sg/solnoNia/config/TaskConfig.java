package com.sg.solnoNia.config;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.solnoNia.act.event.DefaultData;
import com.sg.solnoNia.act.event.GEventData;

/**
 * A reward table of tasks keyed by id. Level tables use the 1-based rank as id; chapter chest
 * tables number the chest of a 1-based chapter as (chapter - 1) * 3 + chest.
 */
public class TaskConfig {
	private final ObjectMap<Integer, Task> tasks = new ObjectMap<Integer, Task>();

	public void addTask(int id, Task task) {
		tasks.put(id, task);
	}

	/** The task with this id, null if there is none. */
	public Task getTask(int id) {
		return tasks.get(id);
	}

	/** The chest task of a chapter; both arguments are 1-based (chest 1 to 3). */
	public Task getTask(int chapter, int chest) {
		return tasks.get((chapter - 1) * 3 + chest);
	}

	/**
	 * The rewards of one task, each a code (what) and an amount (intValue).
	 */
	public static class Task {
		private final int[][] rewards;

		/** Each row is {what, amount}. */
		public Task(int[]... rewards) {
			this.rewards = rewards;
		}

		/**
		 * A new list of new entries on each call; the caller frees the entries and clears the list.
		 */
		public Array<DefaultData> getData() {
			Array<DefaultData> data = new Array<DefaultData>(rewards.length);
			for (int[] reward : rewards) {
				DefaultData defaultData = GEventData.eventData(DefaultData.class);
				defaultData.what = reward[0];
				defaultData.intValue = reward[1];
				data.add(defaultData);
			}
			return data;
		}
	}
}
