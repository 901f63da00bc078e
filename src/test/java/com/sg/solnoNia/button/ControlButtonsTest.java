/*
 * Each test boots a fresh GMain with an empty screen, puts one control on the UI layer and drives
 * it with taps and raw touch events through the test input processor. Listener callbacks append
 * tokens to the shared log, which is compared to an expected string and cleared between phases.
 * The skill test moves game time forward with seconds to check the cooldown and its pause.
 */
package com.sg.solnoNia.button;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.GdxTest;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.listener.CheckUpListener;
import com.sg.solnoNia.listener.DirButtonListener;

/** The battle controls as GameUI builds them: the walking joystick and a skill button with its cooldown. */
public class ControlButtonsTest extends GdxTest {
	private GMain game;
	private final StringBuilder log = new StringBuilder();

	@Before
	public void start() throws Exception {
		boot();
		game = new GMain();
		game.create();
		// An empty GScreen gives the game a current screen with no content of its own, so the
		// stage holds only the control each test adds.
		game.setScreen(new GScreen() {
			@Override
			public void init() {
			}

			@Override
			public void dispose() {
			}
		});
	}

	@Test
	public void joystickReportsDirectionsDoubleTapAndStop() {
		MoveButton move = new MoveButton(Tools.getImage(320), Tools.getImage(321), Tools.getImage(319));
		move.setPosition(33, 360);
		move.setButtonListener(new DirButtonListener() {
			public void stop(InputEvent event, float x, float y) {
				log.append("stop,");
			}

			public void doubleDirection(InputEvent event, float x, float y, int direction) {
				log.append("fast").append(direction).append(',');
			}

			public void direction(InputEvent event, float x, float y, int direction) {
				log.append("slow").append(direction).append(',');
			}
		});
		GameStage.addToLayer(GameLayer.ui, move);
		// Each tap reports a direction and then stop. The second tap lands within the double-tap
		// time, so it reports the fast direction; the third follows a double and is slow again.
		tap(50, 420);
		tap(60, 420);
		tap(60, 420);
		assertEquals("slow-1,stop,fast-1,stop,slow-1,stop,", log.toString());
		log.setLength(0);
		// Pressing right of the knob reports direction 1. Dragging left reports -1 once, and the
		// release reports stop.
		processor.touchDown(140, 420, 0, 0);
		processor.touchDragged(100, 420, 0);
		// The pressed knob's left edge sits 30 left of the finger: a finger at 100 draws it at 70.
		assertEquals(100 - 30, knobX(move), 0.01f);
		processor.touchDragged(40, 420, 0);
		// A finger at 40 would put the knob at 10, but it is held within the base, so its edge
		// stops at the button's x, 33.
		assertEquals(33, knobX(move), 0.01f);
		processor.touchUp(40, 420, 0, 0);
		assertEquals("slow1,slow-1,stop,", log.toString());
	}

	/** Left edge of the knob as drawn: the pressed one follows the finger within the base. */
	private static float knobX(MoveButton move) {
		// Each region draw overwrites x[0], so the result is the x of the last draw(TextureRegion,
		// x, y) call that draw makes, or 0 if there was none.
		float[] x = new float[1];
		Batch batch = mock(Batch.class);
		doAnswer(i -> x[0] = i.getArgument(1)).when(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat());
		move.draw(batch, 1);
		return x[0];
	}

	@Test
	public void skillRunsThenCoolsDownUnlessPausedOrRefused() {
		// A one-element array lets the anonymous listener read a flag that the test flips.
		final boolean[] allowed = { true };
		SkillButton skill = new SkillButton(Tools.getImage(404), Tools.getImage(322), Tools.getImage(322));
		skill.setPosition(600, 300);
		// The timings below use 2 seconds of cooldown. After 1 s the button is paused for 2 s,
		// which do not count, so a tap then is refused. After 1.1 s more, 2.1 s have counted and
		// the tap fires.
		skill.setEndTimer(2);
		skill.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {
			public boolean check(InputEvent event, float x, float y, int pointer, int button) {
				return allowed[0];
			}

			public void up(InputEvent event, float x, float y, int pointer, int button) {
				log.append("skill,");
			}
		});
		GameStage.addToLayer(GameLayer.ui, skill);
		// A refused check runs no up and starts no cooldown, so the next tap fires at once.
		allowed[0] = false;
		tap(skill);
		assertEquals("", log.toString());
		allowed[0] = true;
		tap(skill);
		// This tap comes within the cooldown, so the log still holds one use.
		tap(skill);
		assertEquals("skill,", log.toString());
		seconds(game, 1);
		skill.setPause(true);
		seconds(game, 2);
		skill.setPause(false);
		tap(skill);
		assertEquals("skill,", log.toString());
		seconds(game, 1.1f);
		tap(skill);
		assertEquals("skill,skill,", log.toString());
	}
}
