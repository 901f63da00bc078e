package com.sg.solnoNia.data;

/**
 * Counters of the four activity items, indexes 0 to 3. Saved by GameData.writeData().
 */
public class ActivityData {
	private final int[] activitys = new int[4];

	public int getActivity(int index) {
		return activitys[index];
	}

	void setActivity(int index, int value) {
		activitys[index] = value;
	}

	public void addActivity(int index, int delta) {
		activitys[index] += delta;
	}
}
