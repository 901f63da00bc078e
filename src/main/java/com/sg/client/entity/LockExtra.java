package com.sg.client.entity;

/**
 * One extra attribute bonus of a completed grid; attribute ids follow AttriEnum.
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
