package com.sg.braretro.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.FloatArray;

/**
 * Debug shapes drawn in the actor's colour. Coordinates are relative to the actor's position.
 */
public class GShapeSprite extends Actor {
	/** Created at the first draw and shared by all sprites. */
	private static ShapeRenderer renderer;
	/** x1, y1, x2, y2 per line. */
	private final FloatArray lines = new FloatArray();
	/** x, y, radius, filled (1 or 0) per circle. */
	private final FloatArray circles = new FloatArray();

	public void createLine(float x1, float y1, float x2, float y2) {
		lines.addAll(x1, y1, x2, y2);
	}

	public void createCircle(boolean filled, float x, float y, float radius) {
		circles.addAll(x, y, radius, filled ? 1 : 0);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (renderer == null)
			renderer = new ShapeRenderer();
		batch.end();
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		Color color = getColor();
		renderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX(), y = getY();
		renderer.begin(ShapeType.Line);
		for (int i = 0; i < lines.size; i += 4)
			renderer.line(x + lines.get(i), y + lines.get(i + 1), x + lines.get(i + 2), y + lines.get(i + 3));
		for (int i = 0; i < circles.size; i += 4)
			if (circles.get(i + 3) == 0)
				renderer.circle(x + circles.get(i), y + circles.get(i + 1), circles.get(i + 2));
		renderer.end();
		renderer.begin(ShapeType.Filled);
		for (int i = 0; i < circles.size; i += 4)
			if (circles.get(i + 3) != 0)
				renderer.circle(x + circles.get(i), y + circles.get(i + 1), circles.get(i + 2));
		renderer.end();
		batch.begin();
	}
}
