package com.sg.braretro.animation;

/**
 * An actor that knows how to leave the stage and give itself back when it is done.
 */
public interface Releasable {
	/** Detaches the actor and releases it. */
	void free();
}
