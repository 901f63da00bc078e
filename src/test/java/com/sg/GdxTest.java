package com.sg;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.sg.braretro.util.GameStage;

/**
 * Runs game code on this thread with libGDX's headless files and audio, a mocked GL that
 * compiles every shader, and preferences kept in a fresh folder per run. Frames are driven by the test.
 */
public abstract class GdxTest {
	protected static final List<Runnable> posted = new ArrayList<Runnable>();
	protected static final Map<String, Preferences> prefs = new HashMap<String, Preferences>();
	protected static final boolean[] keys = new boolean[256];
	protected static InputProcessor processor;
	protected static File prefsDir;
	protected static boolean exited;

	static {
		GdxNativesLoader.load();
	}

	/** Installs the headless environment; saved preferences start empty. */
	protected static void boot() throws Exception {
		prefsDir = Files.createTempDirectory("prefs").toFile();
		prefs.clear();
		posted.clear();
		exited = false;
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		Application app = mock(Application.class);
		when(app.getType()).thenReturn(Application.ApplicationType.Desktop);
		when(app.getPreferences(anyString())).thenAnswer(i -> prefs.computeIfAbsent(i.getArgument(0),
				n -> new HeadlessPreferences(new FileHandle(new File(prefsDir, n)))));
		doAnswer(i -> posted.add(i.getArgument(0))).when(app).postRunnable(any(Runnable.class));
		doAnswer(i -> exited = true).when(app).exit();
		Gdx.app = app;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(GMain.GAME_WIDTH);
		when(graphics.getHeight()).thenReturn(GMain.GAME_HEIGHT);
		when(graphics.getBackBufferWidth()).thenReturn(GMain.GAME_WIDTH);
		when(graphics.getBackBufferHeight()).thenReturn(GMain.GAME_HEIGHT);
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		when(graphics.getFramesPerSecond()).thenReturn(60);
		Gdx.graphics = graphics;
		Input input = mock(Input.class);
		doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
		when(input.getInputProcessor()).thenAnswer(i -> processor);
		when(input.isKeyPressed(anyInt())).thenAnswer(i -> keys[(Integer) i.getArgument(0) & 255]);
		Gdx.input = input;
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> {
			if ((Integer) i.getArgument(1) == GL20.GL_COMPILE_STATUS)
				((IntBuffer) i.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(i -> {
			if ((Integer) i.getArgument(1) == GL20.GL_LINK_STATUS)
				((IntBuffer) i.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		com.sg.braretro.util.GamePreferences.getIntance().loadDate();
	}

	/** A restart: the preferences are read again from their files. */
	protected static void restart() {
		prefs.clear();
	}

	/** Runs n frames of the game: posted runnables first, then render. */
	protected static void frames(GMain game, int n) {
		for (int i = 0; i < n; i++) {
			List<Runnable> now = new ArrayList<Runnable>(posted);
			posted.clear();
			for (Runnable r : now)
				r.run();
			game.render();
		}
	}

	/** Runs frames for the given seconds of game time. */
	protected static void seconds(GMain game, float s) {
		frames(game, Math.round(s * 60));
	}

	/** Runs frames until the condition holds (asset loading runs on a thread of its own), at most about a minute of frames. */
	protected static boolean until(GMain game, java.util.function.BooleanSupplier condition) {
		for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
			frames(game, 1);
			if (i > 100)
				Thread.yield();
		}
		return condition.getAsBoolean();
	}

	/** A touch down and up at stage coordinates, through the input processor as a player's finger. */
	protected static void tap(float x, float y) {
		Stage stage = GameStage.getStage();
		Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
		processor.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
		processor.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
	}

	/** Taps the centre of an actor on the stage. */
	protected static void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(p.x, p.y);
	}

	/** A key pressed and released, through the input processor. */
	protected static void key(int keycode) {
		keys[keycode] = true;
		processor.keyDown(keycode);
		keys[keycode] = false;
		processor.keyUp(keycode);
	}

	/** The first actor of the given class on the stage, or null. */
	protected static <T extends Actor> T find(Class<T> type) {
		return find(GameStage.getStage().getRoot(), type);
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Actor> T find(Group group, Class<T> type) {
		for (Actor a : group.getChildren()) {
			if (type.isInstance(a))
				return (T) a;
			if (a instanceof Group) {
				T t = find((Group) a, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
