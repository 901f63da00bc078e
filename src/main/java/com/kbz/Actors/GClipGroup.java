package com.kbz.Actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that draws its children only inside a clip rectangle given in the group's own
 * coordinates. Until setClip is called the rectangle is the group's bounds.
 */
public class GClipGroup extends Group {

	private boolean clipSet;
	private float clipX, clipY, clipWidth, clipHeight;

	public void setClip(float x, float y, float width, float height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
		clipSet = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float x = clipSet ? clipX : 0;
		float y = clipSet ? clipY : 0;
		float width = clipSet ? clipWidth : getWidth();
		float height = clipSet ? clipHeight : getHeight();
		if (isTransform()) {
			applyTransform(batch, computeTransform());
			drawClipped(batch, parentAlpha, x, y, width, height);
			resetTransform(batch);
		} else {
			// Without a transform the batch is in the parent's coordinates.
			drawClipped(batch, parentAlpha, getX() + x, getY() + y, width, height);
		}
	}

	private void drawClipped(Batch batch, float parentAlpha, float x, float y, float width, float height) {
		// What is already batched is drawn before the scissor changes.
		batch.flush();
		if (clipBegin(x, y, width, height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
	}
}
