package com.sg.client.entity;

/**
 * The attribute bonus of one acupoint spot; attribute ids follow AttriEnum.
 */
public class LockWuling {
	private final int attribute;
	private final int value;

	public LockWuling(int attribute, int value) {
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
