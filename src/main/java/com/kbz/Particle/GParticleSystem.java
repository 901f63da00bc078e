package com.kbz.Particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.IntMap;
import com.kbz.AssetManger.GAssetsManager;

/**
 * A pool of one particle effect, "particle/&lt;id&gt;.p", that hands out GameParticle actors. Each
 * system is registered under its id, and a later system for the same id takes its place.
 */
public class GParticleSystem {

	private static final IntMap<GParticleSystem> systems = new IntMap<GParticleSystem>();

	private final ParticleEffectPool pool;
	/** Given to each particle this system creates from now on. */
	private boolean loop;

	public GParticleSystem(int particleId) {
		this(particleId, 1, 1);
	}

	/**
	 * If the effect is not loaded yet, it is loaded now.
	 *
	 * @param initialCapacity
	 *            effects made up front
	 * @param max
	 *            most freed effects kept for reuse; more are made whenever needed
	 */
	public GParticleSystem(int particleId, int initialCapacity, int max) {
		pool = new ParticleEffectPool(GAssetsManager.getParticleEffect(particleId), initialCapacity, max);
		pool.fill(initialCapacity);
		systems.put(particleId, this);
	}

	/**
	 * Never creates a system: null when none exists yet for the id.
	 */
	public static GParticleSystem getGParticleSystem(int particleId) {
		return systems.get(particleId);
	}

	/**
	 * A looping particle starts its effect over when it completes; any other frees itself then.
	 * Off by default.
	 */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	/** A particle at (x, y), not added to any group. */
	public GameParticle create(float x, float y) {
		GameParticle particle = new GameParticle(pool.obtain());
		particle.setLoop(loop);
		particle.setPosition(x, y);
		return particle;
	}

	public GameParticle create(Group parent, float x, float y) {
		GameParticle particle = create(x, y);
		parent.addActor(particle);
		return particle;
	}

	public GameParticle create() {
		return create(0, 0);
	}
}
