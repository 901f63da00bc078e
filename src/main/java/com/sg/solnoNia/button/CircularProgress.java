package com.sg.solnoNia.button;

import java.util.Arrays;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the sector of its region that the percent covers, like a clock hand sweeping from the
 * start direction. 1 draws the whole region and 0 draws nothing.
 */
public class CircularProgress extends Actor {
	private TextureRegion region;
	private boolean clockwise;
	private boolean top;
	private float percent;
	/** Up to five triangles (the start, four corners, the end), each sent as one quad. */
	private final float[] vertices = new float[5 * 20];
	private final float[] angles = new float[6];
	private final float[] corners = new float[4];
	private final Vector2 p1 = new Vector2();
	private final Vector2 p2 = new Vector2();

	/**
	 * @param clockwise
	 *            the sector grows clockwise, else anticlockwise
	 * @param top
	 *            the sector starts at twelve o'clock, else at three o'clock
	 */
	public CircularProgress(TextureRegion region, boolean clockwise, boolean top) {
		this.region = region;
		this.clockwise = clockwise;
		this.top = top;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	/**
	 * 0..1, kept in that range.
	 */
	public void setPercent(float percent) {
		this.percent = MathUtils.clamp(percent, 0, 1);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (percent <= 0) {
			return;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (percent >= 1) {
			batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX(), getScaleY(), 0);
			return;
		}
		float w = getWidth();
		float h = getHeight();
		// Up on screen is the image's up: local +y when v (the image's top row) is drawn at local
		// y h, else -y. Clockwise turns from up towards +x.
		float up = region.getV() < region.getV2() ? 1 : -1;
		float start = top ? up * MathUtils.PI / 2 : 0;
		float sign = clockwise ? -up : up;
		float sweep = MathUtils.PI2 * percent;
		// Between two neighbouring boundary angles the edge is straight, so each pair with the
		// centre is one exact triangle.
		int count = 0;
		angles[count++] = 0;
		corners[0] = MathUtils.atan2(h, w);
		corners[1] = MathUtils.atan2(h, -w);
		corners[2] = MathUtils.atan2(-h, -w);
		corners[3] = MathUtils.atan2(-h, w);
		for (float corner : corners) {
			float a = ((corner - start) * sign) % MathUtils.PI2;
			if (a < 0) {
				a += MathUtils.PI2;
			}
			if (a > 0 && a < sweep) {
				angles[count++] = a;
			}
		}
		Arrays.sort(angles, 1, count);
		angles[count++] = sweep;
		float packed = batch.getPackedColor();
		int index = 0;
		for (int i = 0; i < count - 1; i++) {
			index = vertex(index, w / 2, h / 2, packed);
			edge(start + sign * angles[i], w, h, p1);
			edge(start + sign * angles[i + 1], w, h, p2);
			index = vertex(index, p1.x, p1.y, packed);
			index = vertex(index, p2.x, p2.y, packed);
			index = vertex(index, p2.x, p2.y, packed);
		}
		batch.draw(region.getTexture(), vertices, 0, index);
	}

	/**
	 * Where a ray from the centre at the angle leaves the actor's rectangle, in local units.
	 */
	private void edge(float angle, float w, float h, Vector2 out) {
		float dx = MathUtils.cos(angle);
		float dy = MathUtils.sin(angle);
		float tx = Math.abs(dx) < 1e-6f ? Float.MAX_VALUE : (w / 2) / Math.abs(dx);
		float ty = Math.abs(dy) < 1e-6f ? Float.MAX_VALUE : (h / 2) / Math.abs(dy);
		float t = Math.min(tx, ty);
		out.set(w / 2 + dx * t, h / 2 + dy * t);
	}

	/**
	 * Puts one vertex (local px, py) in stage units with its texture coordinates. Local y 0 takes
	 * the region's v2 and y h its v, as Batch.draw does.
	 */
	private int vertex(int index, float px, float py, float packed) {
		float tx = px / getWidth();
		float ty = py / getHeight();
		vertices[index++] = getX() + getOriginX() + (px - getOriginX()) * getScaleX();
		vertices[index++] = getY() + getOriginY() + (py - getOriginY()) * getScaleY();
		vertices[index++] = packed;
		vertices[index++] = region.getU() + (region.getU2() - region.getU()) * tx;
		vertices[index++] = region.getV2() + (region.getV() - region.getV2()) * ty;
		return index;
	}
}
