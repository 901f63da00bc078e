package com.sg.client.entity;

/**
 * An attribute bonus, attribute ids following AttriEnum: one extra bonus of a completed grid, and
 * the base of a spot's bonus (LockWuling).
 */
public class LockExtra {
	private final int attribute;
	private final int value;

	public LockExtra(int attribute, int value) {
		this.attribute = attribute;
		this.value = value;
	}

	public int getAttribute() {
		return attribute;
	}

	public int getValue() {
		return value;
	}
}
