/*
 * Walks the main screen's settings in one run: back is tried with the level panel and with SetUp
 * open, the about button is pressed and dragged off, the music slider moved and close pressed,
 * then back quits and a relaunch reads the volume.
 */
package com.sg.solnoNia.ui;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kbz.tools.Tools;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.scene.FromStart;

/**
 * The settings panel of the main screen: its buttons and music slider, and the back key, which quits only
 * from the shown main panel with no page open. The volume set there is read again after a relaunch.
 */
public class SetUpExitTest extends FromStart {

	@Test
	public void settingsVolumeAndBackKey() throws Exception {
		launch(true);

		tap(named("进入关卡"));
		back();
		assertFalse("exit is paused while the level panel shows", exited);
		tap(800, 120); // the level panel's close button
		frames(game, 1);

		tap(named("设置"));
		SetUp setUp = find(SetUp.class);
		assertNotNull(setUp);
		back();
		assertFalse("a page is open", exited);

		TouchButton about = (TouchButton) GameStage.getStage().hit(424, 269, true).getParent();
		Vector2 p = stageToScreen(424, 269);
		processor.touchDown((int) p.x, (int) p.y, 0, 0);
		// While held, the about button draws image 390; dragged off and released, it goes back to
		// 389 without opening a page, so SetUp stays.
		assertEquals(390, shownImage(about, 389, 390));
		p = stageToScreen(424, 400);
		processor.touchDragged((int) p.x, (int) p.y, 0);
		processor.touchUp((int) p.x, (int) p.y, 0, 0);
		Thread.sleep(150);
		assertEquals(389, shownImage(about, 389, 390));
		assertSame(setUp, find(SetUp.class));

		p = stageToScreen(460, 164); // the music slider spans x 400..600
		processor.touchDown((int) p.x, (int) p.y, 0, 0);
		// From 460 to 560 on a 400..600 slider: (560 - 400) / 200 = 0.8.
		p = stageToScreen(560, 164);
		processor.touchDragged((int) p.x, (int) p.y, 0);
		processor.touchUp((int) p.x, (int) p.y, 0, 0);
		assertEquals(0.8f, GSound.getMusicVolume(), 1e-4f);

		Actor close = setUp.findActor("close");
		p = stageToScreen(close);
		processor.touchDown((int) p.x, (int) p.y, 0, 0);
		// While pressed, close fades to alpha 0.8 and grows to 1.1; release restores both and
		// removes SetUp.
		assertEquals(0.8f, close.getColor().a, 1e-4f);
		assertEquals(1.1f, close.getScaleX(), 1e-4f);
		processor.touchUp((int) p.x, (int) p.y, 0, 0);
		assertEquals(1f, close.getColor().a, 1e-4f);
		assertEquals(1f, close.getScaleX(), 1e-4f);
		assertNull(setUp.getStage());
		back();
		// With no page open, back now quits.
		assertTrue(exited);

		relaunch();
		assertEquals(0.8f, GSound.getMusicVolume(), 1e-4f);
	}

	/** Which of the two images the button draws now. */
	private static int shownImage(TouchButton button, int up, int down) {
		// Keeps the region of the last ten-argument draw call the mocked batch receives.
		TextureRegion[] drawn = new TextureRegion[1];
		Batch batch = mock(Batch.class);
		// A Mockito mock returns null for getTransformMatrix unless stubbed, so a real matrix is
		// handed back.
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
		doAnswer(i -> drawn[0] = i.getArgument(0)).when(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(),
				anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		button.draw(batch, 1);
		TextureRegion u = Tools.getImage(up), d = Tools.getImage(down);
		// The images must differ in regionX or the comparison below could not tell them apart; -1
		// means neither was drawn.
		assertNotEquals(u.getRegionX(), d.getRegionX());
		return drawn[0].getRegionX() == d.getRegionX() ? down : drawn[0].getRegionX() == u.getRegionX() ? up : -1;
	}

	private static Vector2 stageToScreen(float x, float y) {
		return GameStage.getStage().stageToScreenCoordinates(new Vector2(x, y));
	}

	private static Vector2 stageToScreen(Actor a) {
		// The actor's centre, in screen coordinates for the input processor.
		return GameStage.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
	}
}
