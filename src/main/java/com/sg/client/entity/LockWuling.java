package com.sg.client.entity;

/**
 * The attribute bonus of one acupoint spot.
 */
public class LockWuling extends LockExtra {

	public LockWuling(int attribute, int value) {
		super(attribute, value);
	}
}
