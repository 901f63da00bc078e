package com.sg.solnoNia.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.sg.braretro.animation.Releasable;

/**
 * A group taken from a shared pool, the group counterpart of FreeActor. CustomActions.FreeActor()
 * at the end of an action sequence frees it.
 */
public class FreeGroup extends Group implements Pool.Poolable, Releasable {
	private Pool pool;

	public Pool getPool() {
		return pool;
	}

	public void setPool(Pool pool) {
		this.pool = pool;
	}

	/**
	 * Removes children, actions and listeners, then detaches. A pooled group goes back to its
	 * pool, and the pool is forgotten so a second free only resets.
	 */
	public void free() {
		clear();
		remove();
		if (pool != null) {
			pool.free(this);
			pool = null;
		} else {
			reset();
		}
	}

	public void reset() {
		setName(null);
		setScale(1.0f);
		setPosition(0, 0);
		setColor(1.0f, 1.0f, 1.0f, 1.0f);
		setSize(0, 0);
		setOrigin(0.0f, 0.0f);
		setRotation(0.0f);
		setDebug(false);
		setVisible(true);
		setTouchable(Touchable.enabled);
	}

	/**
	 * One shared pool keeping at most 50 free groups. As with FreeActor, the pool field is not
	 * set here, so free() only resets unless setPool is called.
	 */
	public static FreeGroup group() {
		Pool<FreeGroup> pool = Pools.get(FreeGroup.class, 50);
		return pool.obtain();
	}
}
