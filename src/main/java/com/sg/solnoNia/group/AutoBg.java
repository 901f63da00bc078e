package com.sg.solnoNia.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Parallax background of two layers, back then front. setOffx gives the camera offset; each
 * layer is drawn shifted right by offx times its rate, so rate 0 stays with the world, rate 1
 * stays on the screen and 0.5 moves at half the world's speed. A cycling Bg repeats its image
 * across the width of its parent.
 */
public class AutoBg extends Group {
	private float offx;

	public AutoBg(float width, Bg back, BgGroup front) {
		init(width, back, front);
	}

	public AutoBg(float width, Bg back, Bg front) {
		init(width, back, front);
	}

	private void init(float width, Actor back, Actor front) {
		setSize(width, Math.max(back.getHeight(), front.getHeight()));
		addActor(back);
		addActor(front);
	}

	public void setOffx(float offx) {
		this.offx = offx;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor actor : getChildren()) {
			if (actor instanceof Bg) {
				((Bg) actor).scroll(offx, getWidth());
			} else if (actor instanceof BgGroup) {
				((BgGroup) actor).scroll(offx);
			}
		}
	}

	/**
	 * One image layer.
	 */
	public static class Bg extends Actor {
		private TextureRegion region;
		private float rate;
		private boolean cycle;
		private float shift;
		private float cycleWidth;

		public Bg(TextureRegion region) {
			this.region = region;
			setSize(region.getRegionWidth(), region.getRegionHeight());
			cycleWidth = getWidth();
		}

		public void setRate(float rate) {
			this.rate = rate;
		}

		public void setCycle(boolean cycle) {
			this.cycle = cycle;
		}

		void scroll(float offx, float cycleWidth) {
			this.shift = offx * rate;
			this.cycleWidth = cycleWidth;
		}

		/**
		 * A cycling layer of width 300 shifted to x 130 in a 900 wide parent is drawn at -170,
		 * 130, 430 and 730.
		 */
		@Override
		public void draw(Batch batch, float parentAlpha) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			float x = getX() + shift;
			float w = getWidth();
			if (cycle && w > 0) {
				x = x % w;
				if (x > 0) x -= w;
				for (; x < cycleWidth; x += w) {
					batch.draw(region, x, getY(), w, getHeight());
				}
			} else {
				batch.draw(region, x, getY(), w, getHeight());
			}
		}
	}

	/**
	 * Layers that move together; its own rate shifts the whole group and each Bg inside adds its
	 * own.
	 */
	public static class BgGroup extends Group {
		private float rate;
		private float shift;

		public void add(Bg... bgs) {
			for (Bg bg : bgs) {
				addActor(bg);
			}
		}

		public void setRate(float rate) {
			this.rate = rate;
		}

		void scroll(float offx) {
			shift = offx * rate;
			for (Actor actor : getChildren()) {
				if (actor instanceof Bg) {
					((Bg) actor).scroll(offx, getWidth());
				}
			}
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			moveBy(shift, 0);
			super.draw(batch, parentAlpha);
			moveBy(-shift, 0);
		}
	}
}
