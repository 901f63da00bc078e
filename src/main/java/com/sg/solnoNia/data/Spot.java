package com.sg.solnoNia.data;

/**
 * A point with an id, for map and acupoint layouts.
 */
public class Spot {
	public int id;
	public float x;
	public float y;

	public Spot(int id, float x, float y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public int getId() {
		return id;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
