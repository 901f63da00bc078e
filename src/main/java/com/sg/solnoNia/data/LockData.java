package com.sg.solnoNia.data;

import com.badlogic.gdx.utils.Array;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;

/**
 * Charge state of the five grids of seven spots each. grid is the grid being charged (0 to 4)
 * and index the last charged spot in it (-1 before the first). Each spot gives one attribute
 * bonus and a completed grid adds its extras; the totals are kept as computed by updateData().
 * Attribute ids follow AttriEnum: 0 hp, 1 attack, 2 defence, 3 crit, 4 speed, 5 hurt reduction.
 * Saved by GameData.writeData().
 */
public class LockData {
	private static final int GRIDS = 5;
	private static final int SPOTS = 7;

	/** Bonus of a spot by attribute id, times grid + 1; crit and hurt reduction are a flat 1 %. */
	private static final int[] SPOT_VALUES = { 60, 12, 2, 1, 2, 1 };
	/** Extras of a completed grid: hp, attack, defence, speed, hurt reduction. */
	private static final int[] EXTRA_ATTRIBUTES = { 0, 1, 2, 4, 5 };
	/** Extra values by attribute id, times grid + 1 except hurt reduction. */
	private static final int[] EXTRA_VALUES = { 150, 25, 4, 0, 3, 1 };

	private static final LockWuling[][] wulings = new LockWuling[GRIDS][SPOTS];
	private static final Array<Array<LockExtra>> extras = new Array<Array<LockExtra>>(GRIDS);

	static {
		for (int grid = 0; grid < GRIDS; grid++) {
			for (int spot = 0; spot < SPOTS; spot++) {
				// Spots run hp, attack, defence, crit, speed, hurt reduction, hp.
				int attribute = spot % 6;
				wulings[grid][spot] = new LockWuling(attribute, scale(SPOT_VALUES, attribute, grid));
			}
			Array<LockExtra> extra = new Array<LockExtra>(EXTRA_ATTRIBUTES.length);
			for (int attribute : EXTRA_ATTRIBUTES) {
				extra.add(new LockExtra(attribute, scale(EXTRA_VALUES, attribute, grid)));
			}
			extras.add(extra);
		}
	}

	/** Crit (3) and hurt reduction (5) stay flat; the other values grow with the grid. */
	private static int scale(int[] values, int attribute, int grid) {
		if (attribute == 3 || attribute == 5)
			return values[attribute];
		return values[attribute] * (grid + 1);
	}

	private int grid;
	private int index = -1;

	private final int[] totals = new int[6];

	public int getGrid() {
		return grid;
	}

	void setGrid(int grid) {
		this.grid = grid;
	}

	/** Last charged spot of the current grid, -1 when none is. */
	public int getIndex() {
		return index;
	}

	void setIndex(int index) {
		this.index = index;
	}

	public boolean isLastGrid() {
		return grid == GRIDS - 1;
	}

	public boolean isLastIndex() {
		return index == SPOTS - 1;
	}

	/**
	 * ConsumeX the next charge costs: 50 * (grid + 1) * (spot + 1) for the next spot, so the first
	 * spot costs 50 and the last of grid 4 costs 1750. 0 once everything is charged.
	 */
	public int getNeedX() {
		if (isLastGrid() && isLastIndex())
			return 0;
		return 50 * (grid + 1) * (index + 2);
	}

	/** Charges the next spot of the current grid. */
	public void charged() {
		index++;
	}

	/** Moves on to the next grid. */
	public void unLock() {
		grid++;
	}

	/** Starts the current grid with no spot charged. */
	public void setStart() {
		index = -1;
	}

	public LockWuling getLockWuling(int grid, int spotId) {
		return wulings[grid][spotId];
	}

	public Array<LockExtra> getLockExtra(int grid) {
		return extras.get(grid);
	}

	/**
	 * Sums the bonuses of every charged spot and the extras of every completed grid.
	 */
	public void updateData() {
		for (int i = 0; i < totals.length; i++) {
			totals[i] = 0;
		}
		for (int g = 0; g <= grid; g++) {
			int last = g < grid ? SPOTS - 1 : index;
			for (int spot = 0; spot <= last; spot++) {
				LockWuling wuling = wulings[g][spot];
				totals[wuling.getAttribute()] += wuling.getValue();
			}
			if (last == SPOTS - 1) {
				for (LockExtra extra : extras.get(g)) {
					totals[extra.getAttribute()] += extra.getValue();
				}
			}
		}
	}

	public int getHp() {
		return totals[0];
	}

	public int getAttack() {
		return totals[1];
	}

	public int getDefence() {
		return totals[2];
	}

	/** Crit bonus in percent. */
	public int getCrit() {
		return totals[3];
	}

	public int getSpeed() {
		return totals[4];
	}

	/** Hurt reduction in percent. */
	public int getHurtReduce() {
		return totals[5];
	}
}
