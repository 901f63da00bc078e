package com.kbz.Particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.braretro.animation.Releasable;

/**
 * Plays one pooled effect of a GParticleSystem at the actor's position. free() gives the effect
 * back to the pool; after that the actor shows nothing.
 */
public class GameParticle extends Actor implements Releasable {

	private PooledEffect effect;
	private boolean loop;

	GameParticle(PooledEffect effect) {
		this.effect = effect;
	}

	/**
	 * A looping particle starts its effect over when it completes; any other frees itself then.
	 * Emitters marked continuous in the effect file never complete.
	 */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void scaleEffect(float scaleX, float scaleY) {
		effect.scaleEffect(scaleX, scaleY);
	}

	/** Starts the effect over, keeping its scale. */
	public void reset() {
		effect.reset(false);
	}

	@Override
	protected void positionChanged() {
		if (effect != null)
			effect.setPosition(getX(), getY());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect == null)
			return;
		effect.update(delta);
		if (effect.isComplete()) {
			if (loop) {
				effect.reset(false);
			} else {
				free();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (effect != null)
			effect.draw(batch);
	}

	/**
	 * Removes actions, detaches the actor and returns the effect to its pool; a second call does
	 * nothing more.
	 */
	public void free() {
		clearActions();
		remove();
		if (effect != null) {
			effect.free();
			effect = null;
		}
	}
}
