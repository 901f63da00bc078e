/*
 * Builds the developer menu: eight text buttons in two columns of four, each of which replaces the
 * current screen with a new tool screen. A button's index in NAMES is passed to create, so the
 * labels and the switch cases must stay in the same order. The button backgrounds are solid-colour
 * textures made at init time.
 */
package com.sg.pelvalix;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;

/**
 * The developer menu: one button per tool screen; a touch opens the screen chosen.
 */
public class MenuScreen extends GScreen {
	private static final String[] NAMES = { "EditRankScreen", "FlyScreen", "GameDataScreen", "ShakeScreen",
			"TestScreen", "TestSkillScreen", "UIScreen", "XmlScreen" };
	private BitmapFont font;

	@Override
	public void loadAssets() {
	}

	@Override
	public void init() {
		// A tool screen may have panned the stage; the menu always shows at the origin.
		Tools.setOffXY(0, 0);
		// The true argument makes libGDX flip the glyphs, for a camera whose y axis points down.
		font = new BitmapFont(true);
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(getRegionDrawable(260, 40, Color.DARK_GRAY),
				getRegionDrawable(260, 40, Color.ROYAL), null, font);
		for (int i = 0; i < NAMES.length; i++) {
			// The listener captures this final copy, because the loop variable changes on every
			// pass.
			final int index = i;
			TextButton button = new TextButton(NAMES[i], style);
			button.setName(NAMES[i]);
			// Indices 0 to 3 go in the column at x 134, and 4 to 7 in the column at x 454,
			// stepping 70 down from y 100. For example, index 5 lands at (454, 170).
			button.setPosition(i < 4 ? 134 : 454, 100 + (i % 4) * 70);
			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GMain.getGMain().setScreen(create(index));
				}
			});
			GameStage.addToLayer(GameLayer.ui, button);
		}
	}

	/** The tool screen at the given index of NAMES. */
	private static GScreen create(int index) {
		switch (index) {
		case 0:
			return new EditRankScreen();
		case 1:
			return new FlyScreen();
		case 2:
			return new GameDataScreen();
		case 3:
			return new ShakeScreen();
		case 4:
			return new TestScreen();
		case 5:
			return new TestSkillScreen();
		case 6:
			return new UIScreen();
		// Index 7 and any index outside 0 to 6 open XmlScreen.
		default:
			return new XmlScreen();
		}
	}

	/** A solid-colour drawable of the given size. */
	public static TextureRegionDrawable getRegionDrawable(int width, int height, Color color) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		// The Texture constructor uploads the pixels, so the pixmap is no longer needed and can be
		// freed.
		pixmap.dispose();
		return new TextureRegionDrawable(new TextureRegion(texture));
	}

	@Override
	public void dispose() {
		// The font is null if init never ran.
		if (font != null)
			font.dispose();
	}
}
