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
	/**
	 * Removes children, actions and listeners, detaches and resets the group.
	 */
	public void free() {
		clear();
		remove();
		reset();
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
	 * One shared pool keeping at most 50 free groups. As with FreeActor, a freed group is not
	 * handed back to it, only reset.
	 */
	public static FreeGroup group() {
		Pool<FreeGroup> pool = Pools.get(FreeGroup.class, 50);
		return pool.obtain();
	}
}
