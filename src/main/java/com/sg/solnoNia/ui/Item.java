package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.kbz.tools.Tools;
import com.sg.solnoNia.button.TextureActor;

/**
 * One 319 by 65 row of the XiaoMiActivity list. Row i stands i * 65 below the top of the list and
 * shows image 519 + i.
 */
public class Item extends Group {
	private static final int HEIGHT = 65;
	private static final int FIRST_IMAGE = 519;
	private int index;
	private TextureActor bg;

	public Item(int index) {
		this.index = index;
		setSize(319, HEIGHT);
		bg = new TextureActor();
		addActor(bg);
	}

	/**
	 * Places the row by its index and shows its image.
	 */
	public void refresh() {
		setY(index * HEIGHT);
		bg.setRegion(Tools.getImage(FIRST_IMAGE + index));
	}
}
