/*
 * Draws a segmented progress bar: a background region plus foreground regions that each cover an
 * equal share of the maximum. Segments below currentFgIndex are drawn whole, and the current
 * segment is cropped to its fraction. setMax must come before setProgress because it sets the
 * per-segment share that changeIndex divides by. changeIndex then picks the current segment,
 * caches its size and notifies the ProgressChange listener.
 */
package com.sg.solnoNia.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class GProgressActor extends Actor {
	/**
	 * These hold the width, height and texture x of the current segment's region, cached by
	 * changeFgWH for cropping.
	 */
	private int fgW, fgH, fgX;
	// region 原点相加
	protected float fgx, fgy;
	protected float progress, progressMax;
	protected boolean cancel;
	private float childProgressMax;
	protected TextureRegion regionBg;
	protected Array<TextureRegion> regionFgs;
	protected int currentFgIndex = 0;
	protected boolean left = false;
	protected ProgressChange changeListener;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		// draw
		float x = getX();
		float y = getY();
		if (regionBg != null) {
			batch.draw(regionBg, x, y);
		}
		if (currentFgIndex >= 0) {
			for (int i = 0; i < currentFgIndex; i++) {
				// draw fgs
				batch.draw(regionFgs.get(i), fgx + x, fgy + y);
			}
			// draw child
			TextureRegion fgRegion = regionFgs.get(currentFgIndex);
			float percent = getChildPercent();
			// For example, fgW 100 and a child percent of 0.42 give a crop 42 pixels wide, and
			// Math.min keeps it within the region.
			int w = (int) Math.min(fgW, fgW * percent);
			// The UVs are saved here and restored after drawing, because setRegion changes the
			// region object held in regionFgs.
			float u = fgRegion.getU();
			float v = fgRegion.getV();
			float u2 = fgRegion.getU2();
			float v2 = fgRegion.getV2();
			fgRegion.flip(false, true);
			int fx = fgRegion.getRegionX(), fy = fgRegion.getRegionY();
			int offex = 0;
			// When left is set, the crop keeps the right-hand w pixels and is drawn offset by fgW
			// - w, so the segment empties from its left edge.
			if (left) {
				offex = fgW - w;
				fx = fgX + offex;
				fgRegion.setRegion(fx, fy, w, fgH);
			} else {
				fgRegion.setRegion(fx, fy, w, fgH);
			}
			fgRegion.flip(false, true);
			batch.draw(fgRegion, offex + x + fgx, fgy + y);
			// set back
			fgRegion.setRegion(u, v, u2, v2);
		}
	}

	public GProgressActor(TextureRegion regionBg, TextureRegion... regionFgs) {
		super();
		this.regionBg = regionBg;
		if (regionBg != null) {
			setSize(regionBg.getRegionWidth(), regionBg.getRegionHeight());
		}
		this.regionFgs = new Array<TextureRegion>(5);
		this.regionFgs.addAll(regionFgs);
		changeFgWH(getFgIndexMax());
	}

	private void changeFgWH(int index) {
		TextureRegion fgRegion = regionFgs.get(index);
		if (fgRegion != null) {
			fgW = fgRegion.getRegionWidth();
			fgH = fgRegion.getRegionHeight();
			fgX = fgRegion.getRegionX();
		}
		Gdx.app.debug("GDX", "GProgressActor.changeFgWH() " + fgW + " " + fgH);
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	/**
	 * The bar starts full, with the last segment current. For example, max 90 with three segments
	 * gives each segment 30.
	 */
	public void setMax(float max) {
		progress = max;
		progressMax = max;
		currentFgIndex = getFgIndexMax();
		childProgressMax = progressMax / regionFgs.size;
	}

	public int getFgIndexMax() {
		return regionFgs.size - 1;
	}

	public void setProgress(float v) {
		if (!cancel) {
			this.progress = MathUtils.clamp(v, 0, progressMax);
			changeIndex();
		}
	}

	public float getChildProgressMax() {
		return childProgressMax;
	}

	public float getChildProgress() {
		return currentFgIndex < 0 ? 0 : progress - childProgressMax
				* currentFgIndex;
	}

	public float getChildPercent() {
		return getChildProgress() / childProgressMax;
	}

	public float getPercent() {
		return progress / progressMax;
	}

	private int getChildWidth() {
		return (int) Math.min(fgW, getChildPercent() * fgW);
	}

	/**
	 * Returns the x of the bar's moving edge. With no current segment this is the start, or fgW
	 * further in when left is set.
	 */
	public float getPercentX() {
		float tempx = getX() + fgx;
		if (currentFgIndex < 0) {
			tempx = left ? fgW + tempx : tempx;
		} else {
			if (left) {
				tempx += (fgW - getChildWidth());
			} else {
				tempx += getChildWidth();
			}
		}
		return tempx;
	}

	public boolean isLeft() {
		return left;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	private void changeIndex() {
		int oldIndex = currentFgIndex;
		float diff = progressMax - progress;
		// Example: max 90 with three segments (30 each) and progress 50 gives a diff of 40, and
		// 40/30 truncates to 1, so the index is 2 - 1 = 1. At progress 0 the index becomes -1,
		// which is reported through end.
		currentFgIndex = getFgIndexMax() - (int) (diff / childProgressMax);
		if (currentFgIndex != oldIndex) {
			if (currentFgIndex >= 0) {
				changeFgWH(currentFgIndex);
			}
		}
		if (currentFgIndex != oldIndex && changeListener != null) {
			if (currentFgIndex == -1) {
				changeListener.end();
			} else {
				changeListener.change(currentFgIndex);
			}
		}
	}

	public void setFgXY(float x, float y) {
		setFgx(x);
		setFgy(y);
	}

	public void setFgx(float x) {
		this.fgx = x;
	}

	public void setFgy(float y) {
		this.fgy = y;
	}

	public int getCurrentFgIndex() {
		return currentFgIndex;
	}

	public void setChangeListener(ProgressChange changeListener) {
		this.changeListener = changeListener;
	}

	public interface ProgressChange {
		void change(int index);

		void end();
	}
}
