/*
 * Boots libGDX headless and creates a fresh GMain for each test, then drives screen changes, stage
 * layers, camera offset and sound through it. Probe screens log their lifecycle, so the order of
 * load, init, dispose and key routing can be asserted. frames() and seconds() advance the game
 * loop between steps.
 */
package com.sg.braretro.util;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.kbz.AssetManger.GAssetManagerImpl;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.GdxTest;
import com.sg.braretro.transitions.GTransitionFade;

/** Screen switching, stage layers and the camera offset of the framework. */
public class GameFrameworkTest extends GdxTest {
	private GMain game;

	/** Records its life: "loaded" when its queued asset is built, "init" (after load), "dispose", keys. */
	static class Probe extends GScreen {
		final StringBuilder log = new StringBuilder();
		final Actor actor = new Actor();

		@Override
		public void loadAssets() {
			// The name includes nanoTime, so each Probe queues a new asset and its loader runs,
			// which writes "loaded,".
			GAssetsManager.loadCustomData("probe" + System.nanoTime(), new GAssetManagerImpl.GDataAssetLoad() {
				@Override
				public Object load(String fileName, FileHandle file) {
					log.append("loaded,");
					return true;
				}
			});
		}

		@Override
		public void init() {
			log.append("init,");
			actor.setSize(100, 100);
			// The actor goes into the ui layer so the test can check that disposing the screen
			// removes it again.
			GameStage.addToLayer(GameLayer.ui, actor);
		}

		@Override
		public boolean gKeyDown(int keycode) {
			log.append("key,");
			return true;
		}

		@Override
		public void dispose() {
			log.append("dispose,");
		}
	}

	@Before
	public void start() throws Exception {
		boot();
		game = new GMain();
		game.create();
	}

	@Test
	public void switchLoadsBeforeInitAndDisposesTheOldScreen() {
		Probe first = new Probe(), second = new Probe();
		game.setScreen(first);
		// One frame is enough for the queued asset to load and for init to follow it.
		frames(game, 1);
		assertEquals("loaded,init,", first.log.toString());
		key(31);
		assertEquals("loaded,init,key,", first.log.toString());
		// A switch without a transition disposes the old screen at once and removes its actor, and
		// from then on keys reach only the new screen.
		game.setScreen(second);
		assertEquals("loaded,init,key,dispose,", first.log.toString());
		assertNull(first.actor.getStage());
		assertEquals(second.actor, GameLayer.ui.getGroup().getChildren().peek());
		key(31);
		assertEquals("loaded,init,key,dispose,", first.log.toString());
		assertEquals("loaded,init,key,", second.log.toString());
	}

	@Test
	public void fadeOfZeroOneOrNoneSwitches() {
		Probe a = new Probe(), b = new Probe(), c = new Probe();
		// A fade of 0 switches at once. With a fade of 1, the old screen stays through 20 frames
		// while the root is untouchable and partly transparent. After another second the switch
		// completes, and alpha and touch are restored. A null transition also switches at once.
		game.setScreen(a, GTransitionFade.init(0));
		assertSame(a, game.getScreen());
		game.setScreen(b, GTransitionFade.init(1));
		frames(game, 20);
		assertSame(a, game.getScreen());
		assertEquals(Touchable.disabled, GameStage.getStage().getRoot().getTouchable());
		assertTrue(GameStage.getStage().getRoot().getColor().a < 1);
		seconds(game, 1);
		assertSame(b, game.getScreen());
		assertEquals("loaded,init,dispose,", a.log.toString());
		assertEquals(1, GameStage.getStage().getRoot().getColor().a, 0);
		assertEquals(Touchable.enabled, GameStage.getStage().getRoot().getTouchable());
		game.setScreen(c, null);
		assertSame(c, game.getScreen());
	}

	@Test
	public void higherLayersTakeTouchesAndCameraFollowsOffset() {
		game.setScreen(new Probe());
		GameLayer[] order = GameLayer.values();
		// The layer groups are the root's children in enum order, so later layers draw above
		// earlier ones and are hit first.
		for (int i = 0; i < order.length; i++)
			assertSame(order[i].getGroup(), GameStage.getStage().getRoot().getChildren().get(i));
		Actor low = new Actor(), high = new Actor();
		low.setBounds(400, 200, 100, 100);
		high.setBounds(450, 200, 100, 100);
		GameStage.addToLayer(GameLayer.top, high);
		GameStage.addToLayer(GameLayer.sprite, low);
		// At x 460 the two actors overlap (400–500 and 450–550), and the top layer wins; at 440
		// only low is under the point.
		assertSame(high, GameStage.getStage().hit(460, 250, true));
		assertSame(low, GameStage.getStage().hit(440, 250, true));

		// translate stores the shift in Tools.setOffX and setOffY and moves the camera. A screen
		// point shifts by exactly the offset, so (420,250) unshifted becomes (320,230).
		GameStage.translate(100, 20);
		assertEquals(100, Tools.setOffX, 0);
		assertEquals(20, Tools.setOffY, 0);
		assertSame(low, hitScreen(320, 230));
		Tools.setOffXY(0, 0);
		// After the offset is reset, one frame lets the camera catch up before the unshifted
		// points are checked.
		frames(game, 1);
		assertSame(low, hitScreen(420, 250));
		assertSame(high, hitScreen(520, 250));
	}

	@Test
	public void volumesReachTheTrackAndTheSounds() {
		Audio audio = mock(Audio.class);
		Music music = mock(Music.class);
		Sound sound = mock(Sound.class);
		// The mocked audio makes every new track and sound the mocks. Any cached copies are
		// unloaded first, repeating because one unload may drop only one reference, so GSound
		// really creates them.
		when(audio.newMusic(any())).thenReturn(music);
		when(audio.newSound(any())).thenReturn(sound);
		Gdx.audio = audio;
		GSound.clear();
		for (String p : new String[] { "music/bgm_3.ogg", "sound/sound_05.ogg" })
			while (GAssetsManager.isLoaded(p))
				GAssetsManager.unload(p);
		// A volume set before initMusic is applied when the track is made, and a later change
		// reaches the playing track.
		GSound.setMusicVolume(0.5f);
		GSound.initMusic(3);
		GSound.playMusic();
		verify(music).setVolume(0.5f);
		verify(music).setLooping(true);
		verify(music).play();
		GSound.setMusicVolume(0.2f);
		verify(music).setVolume(0.2f);
		GSound.setSoundVolume(0.3f);
		GSound.playSound(5);
		verify(sound).play(0.3f);
		GSound.clear();
		verify(music).stop();
		assertFalse(GAssetsManager.isLoaded("music/bgm_3.ogg"));
		// GSound volumes are static, so they are reset to keep them from carrying into other
		// tests.
		GSound.setMusicVolume(1);
		GSound.setSoundVolume(1);
	}

	/** What a finger at these screen pixels touches. */
	private static Actor hitScreen(int x, int y) {
		// Converts screen pixels to stage coordinates, flipping y and applying the camera, before
		// hit-testing.
		Vector2 p = GameStage.getStage().screenToStageCoordinates(new Vector2(x, y));
		return GameStage.getStage().hit(p.x, p.y, true);
	}
}
