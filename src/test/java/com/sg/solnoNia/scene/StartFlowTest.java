package com.sg.solnoNia.scene;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.sg.GMain;
import com.sg.GdxTest;

/** The declaration shows for two seconds, the title plays its intro, a touch opens the main screen. */
public class StartFlowTest extends GdxTest {
	private GMain game;

	@Before
	public void start() throws Exception {
		boot();
		game = new GMain();
		game.create();
	}

	@Test
	public void declarationThenTitleThenTouchOpensMainScreen() {
		seconds(game, 1);
		assertTrue(game.getScreen() instanceof ShowScreen);
		seconds(game, 1.5f);
		assertTrue(game.getScreen() instanceof StartScreen);
		seconds(game, 3);
		tap(424, 240);
		assertTrue(until(game, () -> game.getScreen() instanceof MainScreen));
	}
}
