/*
 * Provides pooled TextureActor instances. freeActor obtains one from the shared Pools pool for its
 * class, which keeps at most 50 free objects, and free detaches the actor and then either returns
 * it to the pool stored through setPool or resets it in place.
 */
package com.sg.solnoNia.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.sg.braretro.animation.Releasable;

public class FreeActor extends TextureActor implements Pool.Poolable,Releasable {
	private Pool pool;

	public Pool getPool() {
		return pool;
	}

	public void setPool(Pool pool) {
		this.pool = pool;
	}

	public void free() {
		// clear drops the actor's actions and listeners before it is detached. The pool reference
		// is nulled after freeing, so a second free only resets the actor and cannot pool it
		// twice.
		clear();
		remove();
		if (pool != null) {
			pool.free(this);
			pool = null;
		}else {
			reset();
		}
		Gdx.app.log("GDX_LOG", "FreeActor.free():"+this.hashCode());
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
	
	public static FreeActor createTextureActor(){
		return freeActor(FreeActor.class);
	}
	public static FreeActor createTextureActor(TextureRegion region){
		FreeActor actor=freeActor(FreeActor.class);
		actor.setRegion(region);
		return actor;
	}
	public static <T extends FreeActor> T freeActor(Class<T> clazz) {
		Pool<T> pool = Pools.get(clazz, 50);
		return pool.obtain();
	}
}
