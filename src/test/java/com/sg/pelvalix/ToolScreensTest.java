/*
 * Sets GMain.OS before create, so the game reaches the MenuScreen that open() waits for. Each test
 * then opens one developer tool screen by tapping the menu actor named after its class. The screen
 * is driven with keys, mouse moves and touches through the shared input processor. Stage positions
 * are converted to screen pixels before each event, and reset() clears the flag for other tests.
 */
package com.sg.pelvalix;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.GdxTest;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.act.alien.Alien;
import com.sg.solnoNia.act.alien.AlienState;
import com.sg.solnoNia.button.FreeActor;
import com.sg.solnoNia.group.AutoBg;
import com.sg.solnoNia.group.ComeBoss;
import com.sg.solnoNia.ui.RoleUI;

/** Each developer tool screen opened from the menu, driven by the keys and touches it handles. */
public class ToolScreensTest extends GdxTest {
	private GMain game;

	@Before
	public void start() throws Exception {
		boot();
		GMain.OS = true;
		game = new GMain();
		game.create();
	}

	@After
	public void reset() {
		GMain.OS = false;
	}

	private <T extends GScreen> T open(Class<T> type) {
		// The test waits for the menu and gives it a frame before tapping. It then waits for the
		// switch and runs two more frames so the new screen is initialised before it is returned.
		assertTrue(until(game, () -> game.getScreen() instanceof MenuScreen));
		frames(game, 1);
		tap(GameStage.getStage().getRoot().findActor(type.getSimpleName()));
		assertTrue(until(game, () -> type.isInstance(game.getScreen())));
		frames(game, 2);
		return type.cast(game.getScreen());
	}

	private static Group layer(GameLayer l) {
		return GameStage.getLayer(l);
	}

	private static Vector2 screen(float x, float y) {
		return GameStage.getStage().stageToScreenCoordinates(new Vector2(x, y));
	}

	private static void mouse(float x, float y) {
		Vector2 p = screen(x, y);
		// A mouse move carries no button; the screens that follow the cursor react to it.
		processor.mouseMoved((int) p.x, (int) p.y);
	}

	private void pauseToMenu() {
		// The stage point (770,20) pauses these screens. The wait ends only once the menu is back
		// and its ui layer has children.
		tap(770, 20);
		assertTrue(until(game, () -> game.getScreen() instanceof MenuScreen && layer(GameLayer.ui).hasChildren()));
	}

	@Test
	public void editRankPlacesCopiesUnderTheMouseAndDropsThemOnRightClick() {
		open(EditRankScreen.class);
		// The ui layer holds the placement panel first and the toolbar second.
		Group panl = (Group) layer(GameLayer.ui).getChild(0), top = (Group) layer(GameLayer.ui).getChild(1);
		mouse(300, 200);
		// Tapping the third toolbar item creates a copy named "2" that follows the mouse.
		tap(top.getChild(2));
		Actor copy = panl.findActor("2");
		assertEquals(300, copy.getX(), 0.5f);
		mouse(350, 250);
		assertEquals(250, copy.getY(), 0.5f);
		Vector2 d = screen(top.getChild(2).getX() + 5, 20), e = screen(top.getChild(2).getX() + 45, 20);
		// A left drag along the toolbar moves the copy as well, leaving it at 390.
		processor.touchDown((int) d.x, (int) d.y, 0, Buttons.LEFT);
		processor.touchDragged((int) e.x, (int) e.y, 0);
		processor.touchUp((int) e.x, (int) e.y, 0, Buttons.LEFT);
		assertEquals(390, copy.getX(), 0.5f);
		Vector2 p = screen(500, 400);
		// A right click drops the copy, so a later mouse move leaves it in place.
		processor.touchDown((int) p.x, (int) p.y, 0, Buttons.RIGHT);
		processor.touchUp((int) p.x, (int) p.y, 0, Buttons.RIGHT);
		mouse(600, 300);
		assertEquals(390, copy.getX(), 0.5f);
		// Tapping the same item again reuses that one copy rather than adding another, and it
		// follows the mouse again.
		tap(top.getChild(2));
		assertEquals(1, panl.getChildren().size);
		mouse(620, 320);
		assertEquals(620, copy.getX(), 0.5f);
	}

	@Test
	public void flyPansTheStageFliesTheActorAndPausesToMenu() {
		open(FlyScreen.class);
		// Each arrow press pans by 15: one right gives 15, and two lefts then give -15.
		key(Keys.RIGHT);
		assertEquals(15, Tools.setOffX, 0.01f);
		key(Keys.LEFT);
		key(Keys.LEFT);
		assertEquals(-15, Tools.setOffX, 0.01f);
		SpineActor actor = layer(GameLayer.ui).findActor("actor");
		// D flies the actor to 400 within 1.5 seconds, and R puts it back at 100. Holding a touch
		// at (760,410) for one frame starts the same flight.
		key(Keys.D);
		seconds(game, 1.5f);
		assertEquals(400, actor.getX(), 0.5f);
		key(Keys.R);
		assertEquals(100, actor.getX(), 0.5f);
		Vector2 p = screen(760, 410);
		processor.touchDown((int) p.x, (int) p.y, 0, Buttons.LEFT);
		frames(game, 1);
		processor.touchUp((int) p.x, (int) p.y, 0, Buttons.LEFT);
		seconds(game, 1.5f);
		assertEquals(400, actor.getX(), 0.5f);
		pauseToMenu();
		// Returning to the menu resets the pan offset to 0.
		assertEquals(0, Tools.setOffX, 0);
	}

	@Test
	public void gameDataShowsTheRoleUiAndPausesToMenu() {
		open(GameDataScreen.class);
		RoleUI ui = find(RoleUI.class);
		assertSame(layer(GameLayer.ui), ui.getParent());
		assertTrue(ui.getChildren().size > 3);
		pauseToMenu();
	}

	@Test
	public void shakeSliderSetsTheTextAndSpaceShakesTheStage() {
		open(ShakeScreen.class);
		Slider amplitude = find(Slider.class);
		// A tap just inside the slider's right end sets it to its maximum of 50, and the text then
		// shows amplitude 50 and count 3.
		tap(amplitude.getX() + amplitude.getWidth() - 1, amplitude.getY() + amplitude.getHeight() / 2);
		assertEquals(50, amplitude.getValue(), 0);
		assertEquals("振幅:[RED]50[]像素\n次数:[RED]3[]次", find(GTextActor.class).getText().toString());
		// Space shakes the root up to y 50 on the next frame, and it settles back to 0 within a
		// second.
		key(Keys.SPACE);
		frames(game, 1);
		assertEquals(50, GameStage.getStage().getRoot().getY(), 0.01f);
		seconds(game, 1);
		assertEquals(0, GameStage.getStage().getRoot().getY(), 0.01f);
		key(Keys.A);
		key(Keys.B);
		assertEquals(1, layer(GameLayer.sprite).getChildren().size);
	}

	@Test
	public void testScreenPansScalesBySpinesFromTextAndUnloadsOnD() {
		// The mocked app's input is returned, and any text prompt is answered at once with
		// "2,0.5".
		when(Gdx.app.getInput()).thenReturn(Gdx.input);
		doAnswer(i -> {
			((Input.TextInputListener) i.getArgument(0)).input("2,0.5");
			return null;
		}).when(Gdx.input).getTextInput(any(), anyString(), anyString(), any());
		open(TestScreen.class);
		AutoBg bg = find(layer(GameLayer.bottom), AutoBg.class);
		assertEquals(new Vector2(), new Vector2(bg.getX(), bg.getY()));
		key(Keys.RIGHT);
		assertEquals(15, Tools.setOffX, 0.01f);
		key(Keys.I);
		assertEquals(0.5f, ((SpineActor) layer(GameLayer.ui).findActor("actor2")).getScaleX(), 0);
		assertTrue(GAssetsManager.isLoaded("spine/ginga.json"));
		// D unloads the ginga skeleton.
		key(Keys.D);
		assertFalse(GAssetsManager.isLoaded("spine/ginga.json"));
		// A tap just inside the point (500,400) returns to the menu.
		tap(500 + 10, 400 + 10);
		assertTrue(until(game, () -> game.getScreen() instanceof MenuScreen));
	}

	@Test
	public void testSkillPlaysTheSkillWithItsEffectAndPausesToMenu() {
		TestSkillScreen s = open(TestSkillScreen.class);
		Alien alien = find(Alien.class);
		// F and then A put the alien into skill4 and hide the background. After 0.5 s a particle
		// effect is present; after 1.5 s more, the alien is back in a looping idle and the
		// background is shown again.
		key(Keys.F);
		key(Keys.A);
		assertTrue(alien.isState(AlienState.skill4));
		assertFalse(s.autoBg.isVisible());
		seconds(game, 0.5f);
		assertNotNull(find(GameParticle.class));
		seconds(game, 1.5f);
		assertTrue(s.autoBg.isVisible());
		assertTrue(alien.isState(AlienState.idle));
		assertTrue("idle loops again", alien.getAnimationState().getCurrent(0).getLoop());
		pauseToMenu();
	}

	@Test
	public void uiScreenFliesACoinAndShowsTips() {
		open(UIScreen.class);
		// A flies a FreeActor on the map layer that is gone after 1.5 s. The five keys that follow
		// leave three tips on the top layer, one of them the custom text checked below.
		key(Keys.A);
		assertNotNull(find(layer(GameLayer.map), FreeActor.class));
		seconds(game, 1.5f);
		assertNull(find(layer(GameLayer.map), FreeActor.class));
		for (int k : new int[] { Keys.H, Keys.S, Keys.B, Keys.D, Keys.C })
			key(k);
		assertEquals(3, layer(GameLayer.top).getChildren().size);
		assertEquals("这个是自定义提示，我就看看能用多长", find(layer(GameLayer.top), GTextActor.class).getText().toString());
	}

	@Test
	public void xmlScreenLoadsTheConfigsAndPrintsThemOnKeys() {
		XmlScreen s = open(XmlScreen.class);
		assertTrue(GAssetsManager.isLoaded("database/AIConfig.xml"));
		assertNotNull(find(ComeBoss.class));
		assertTrue(s.stataus.getConfigs().size > 0);
		assertTrue(s.shakereader.getShakeRoleConfig().size > 0);
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Standard output is captured and restored in finally, so a failing key cannot leave
		// System.out redirected.
		System.setOut(new PrintStream(b));
		try {
			for (int k : new int[] { Keys.A, Keys.B, Keys.C, Keys.D })
				key(k);
		} finally {
			System.setOut(out);
		}
		// Each config is printed on its own line, so the line count equals the two config counts
		// added together.
		assertEquals(s.stataus.getConfigs().size + s.shakereader.getShakeRoleConfig().size, b.toString().split("\n").length);
	}
}
