package com.sg.solnoNia.group;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.listener.TouchListener;

/**
 * The tutorial mask: the group's own bounds are the highlighted hole, and four dimming pieces
 * (image 513) cover the rest of the 848x480 screen around it. The mask takes every touch on the
 * screen; a tap inside the hit bounds goes to the circle listener.
 */
public class TeachShape extends Group {
	private static final float SCREEN_W = 848;
	private static final float SCREEN_H = 480;

	private final Array<TextureActor> masks = new Array<TextureActor>(4);
	private final Rectangle hitBounds = new Rectangle();
	private TouchListener circleListener;

	/**
	 * A hole of w by h centred on (x, y), in the coordinates of the parent, whose origin must be
	 * the screen's. The hit bounds start as the whole hole.
	 */
	public static TeachShape teachShape(float x, float y, float w, float h) {
		TeachShape shape = new TeachShape();
		shape.setSize(w, h);
		shape.setHitBounds(0, 0, w, h);
		shape.setPosition(x, y, Align.center);
		return shape;
	}

	private TeachShape() {
		for (int i = 0; i < 4; i++) {
			TextureActor mask = new TextureActor(Tools.getImage(513));
			mask.getColor().a = 0.7f;
			masks.add(mask);
			addActor(mask);
		}
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (circleListener != null && hitBounds.contains(x, y)) {
					circleListener.clicked(event, x, y);
					circleListener.tap(event, x, y, getTapCount(), event.getPointer(), event.getButton());
				}
			}
		});
	}

	/**
	 * The part of the hole that reports taps, in the shape's own coordinates.
	 */
	public void setHitBounds(float x, float y, float w, float h) {
		hitBounds.set(x, y, w, h);
	}

	public void setCircleListener(TouchListener circleListener) {
		this.circleListener = circleListener;
	}

	/**
	 * Centre of the hit bounds, in the shape's own coordinates.
	 */
	public float getTx() {
		return hitBounds.x + hitBounds.width / 2;
	}

	public float getTy() {
		return hitBounds.y + hitBounds.height / 2;
	}

	@Override
	protected void positionChanged() {
		layoutMasks();
	}

	@Override
	protected void sizeChanged() {
		layoutMasks();
	}

	/**
	 * Left and right pieces take the full screen height; the two between them fill the columns
	 * above and below the hole. For a hole at (100, 50) of 80x40: left 0..100, right 180..848,
	 * and the column 100..180 is covered except for y 50..90.
	 */
	private void layoutMasks() {
		float x = getX();
		float y = getY();
		float w = getWidth();
		float h = getHeight();
		masks.get(0).setBounds(-x, -y, Math.max(0, x), SCREEN_H);
		masks.get(1).setBounds(w, -y, Math.max(0, SCREEN_W - x - w), SCREEN_H);
		masks.get(2).setBounds(0, -y, w, Math.max(0, y));
		masks.get(3).setBounds(0, h, w, Math.max(0, SCREEN_H - y - h));
	}
}
