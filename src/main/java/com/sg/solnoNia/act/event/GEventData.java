package com.sg.solnoNia.act.event;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * The payload of a {@link GEvent}. Instances are pooled: take one with {@link #eventData(Class)}
 * and give it back with {@link #free()}; {@link #reset()} clears it on the way back.
 */
public abstract class GEventData implements Pool.Poolable {

	/** Takes an instance of the given type from its pool. */
	public static <T extends GEventData> T eventData(Class<T> type) {
		return Pools.obtain(type);
	}

	/** Returns this instance to its pool. */
	public void free() {
		Pools.free(this);
	}
}
