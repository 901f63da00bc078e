/*
 * Checks the asset layer against the shipped files: level XML parsed into batches and enemy data,
 * images from packs or single files, and a skeleton that the start screen loads, plays and
 * releases. Each test first installs a fresh headless environment through GdxTest, then reads
 * assets by name or path and drives frames by hand where screens are involved.
 */
package com.kbz.AssetManger;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.GdxTest;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.xml.ActMap;
import com.sg.braretro.xml.EnemyData;
import com.sg.braretro.xml.OutEnemy;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.scene.StartScreen;

/** Level files, images and skeletons as the game loads them through GAssetsManager and Tools. */
public class AssetLayerTest extends GdxTest {

	@Before
	public void start() throws Exception {
		boot();
	}

	@Test
	public void firstLevelFileWithItsBatchesAndDefaults() {
		// The expected numbers come from the shipped act_1_1.xml.
		ActMap map = GAssetsManager.getActMap("act_1_1.xml");
		assertEquals(2400, map.width, 0);
		assertEquals(380, map.ground, 0);
		assertEquals(70, map.bossExp);
		assertEquals(12, map.bossGold);
		assertEquals(118, map.endTime, 0);
		assertEquals(3, map.outEnemys.size);
		// The batch map is keyed by batch id, so get(2) is the batch with id 2, which ends the
		// chain with nextId -1.
		OutEnemy first = map.outEnemys.get(0), boss = map.outEnemys.get(2);
		assertEquals(-1, first.previousId);
		assertEquals(1, first.nextId);
		assertEquals("a", first.name);
		assertFalse(first.both);
		assertTrue(map.outEnemys.get(1).both);
		assertEquals(-1, boss.nextId);
		assertEquals(1300, boss.leftX, 0);
		EnemyData minion = first.enemyDatas.get(0), chief = boss.enemyDatas.get(1);
		assertEquals(10001, minion.id);
		assertEquals(2, minion.number);
		assertEquals(0, minion.type);
		assertEquals(10010, chief.id);
		assertEquals(2, chief.type);
		assertEquals(1, chief.number);
		assertEquals(0, chief.addHp, 0);
	}

	@Test
	public void everyLevelChainsItsBatchesOverKnownEnemies() {
		// Six chapters of seven levels each, so all 42 level files are checked.
		for (int c = 1; c <= 6; c++)
			for (int n = 1; n <= 7; n++) {
				String name = "act_" + c + "_" + n + ".xml";
				ActMap map = GAssetsManager.getActMap(name);
				OutEnemy batch = null;
				// The head of the chain is a batch with no previous one (-1).
				for (OutEnemy e : map.outEnemys.values())
					if (e.previousId == -1)
						batch = e;
				int seen = 0;
				// The loop follows nextId until -1 and counts each batch; seen equal to the map
				// size means no batch is left off the chain.
				for (; batch != null; batch = batch.nextId == -1 ? null : map.outEnemys.get(batch.nextId), seen++) {
					assertNotNull(name, batch.name);
					for (EnemyData d : batch.enemyDatas)
						assertTrue(name + " " + d.id, d.id >= 10001 && d.id <= 10013);
				}
				assertEquals(name, map.outEnemys.size, seen);
			}
	}

	@Test
	public void omittedAttributesTakeDefaultsAndNameIsRequired() throws Exception {
		// Two temporary files: ok has a named batch with id 4 and otherwise only defaults, bad
		// lacks the name attribute.
		File dir = Files.createTempDirectory("act").toFile();
		File ok = new File(dir, "ok.xml"), bad = new File(dir, "bad.xml");
		Files.write(ok.toPath(), "<act><outEnemy id=\"4\" name=\"x\"><enemyData id=\"10003\"/></outEnemy></act>".getBytes());
		Files.write(bad.toPath(), "<act><outEnemy id=\"0\"><enemyData id=\"10003\"/></outEnemy></act>".getBytes());
		ActMap map = GAssetsManager.getActMap(ok.getPath());
		assertEquals(10, map.smallExp);
		assertEquals(20, map.mediumExp);
		assertEquals(30, map.bossExp);
		assertEquals(0, map.smallGold);
		assertEquals(120, map.endTime, 0);
		assertEquals(30, map.endHp, 0);
		OutEnemy batch = map.outEnemys.get(4);
		assertEquals(-1, batch.previousId);
		assertEquals(-1, batch.nextId);
		assertEquals(1, batch.enemyDatas.get(0).level);
		assertEquals(1, batch.enemyDatas.get(0).number);
		try {
			GAssetsManager.getActMap(bad.getPath());
			fail("a batch without a name must not load");
		} catch (GdxRuntimeException expected) {
			// The loader's error may be wrapped, so the message is read from the root cause.
			Throwable t = expected;
			while (t.getCause() != null)
				t = t.getCause();
			assertTrue(t.getMessage(), t.getMessage().contains("name"));
		}
	}

	@Test
	public void imagesFromTheirPackOrFileLoadedOnDemand() {
		Tools.loadPackTextureRegion(5);
		GAssetsManager.finishLoading();
		// Flipping one copy must leave the other unflipped, so every call must hand out its own
		// region over the same atlas texture.
		TextureRegion knob = Tools.getImage(321), again = Tools.getImage(321);
		assertEquals(60, knob.getRegionWidth());
		assertEquals(60, knob.getRegionHeight());
		assertTrue(knob.isFlipY());
		assertSame(GAssetsManager.get("pack/5.pack", TextureAtlas.class).findRegion("321").getTexture(), knob.getTexture());
		again.flip(false, true);
		assertTrue(knob.isFlipY());

		// Unloaded until gone, so that getImage has to load image 528 from its own file.
		while (GAssetsManager.isLoaded("image/528.png"))
			Tools.unloadTextureRegion(528);
		TextureRegion notice = Tools.getImage(528);
		assertEquals(848, notice.getRegionWidth());
		assertEquals(480, notice.getRegionHeight());
		assertSame(GAssetsManager.get("image/528.png", Texture.class), notice.getTexture());
	}

	@Test
	public void titleSkeletonPlaysItsIntroThenLoops() {
		GAssetsManager.finishLoading();
		// Skeleton 10 is unloaded until gone, so the start screen has to load it again.
		while (GAssetsManager.isLoadSpine(10))
			GAssetsManager.unloadSpine(10);
		GMain game = new GMain();
		game.create();
		assertTrue(until(game, () -> game.getScreen() instanceof StartScreen));
		SpineActor title = find(SpineActor.class);
		TextureActor logo = find(TextureActor.class);
		TrackEntry intro = title.getAnimationState().getCurrent(0);
		assertEquals("chuxian", intro.getAnimation().getName());
		assertFalse(logo.isVisible());
		float angle = title.getSkeleton().findBone("body").getRotation();
		// After nine frames the body bone must have turned by more than one degree, which shows
		// the intro is playing.
		frames(game, 9);
		assertNotEquals(angle, title.getSkeleton().findBone("body").getRotation(), 1);
		// Once the intro's length has run, the looping animation follows and the logo appears.
		seconds(game, intro.getAnimationEnd());
		TrackEntry loop = title.getAnimationState().getCurrent(0);
		assertEquals("putong", loop.getAnimation().getName());
		assertTrue(loop.getLoop());
		assertTrue(logo.isVisible());
		assertTrue(GAssetsManager.isLoadSpine(10));
		// Switching to an empty screen must release the title skeleton.
		game.setScreen(new GScreen() {
			@Override
			public void init() {
			}

			@Override
			public void dispose() {
			}
		});
		assertFalse(GAssetsManager.isLoadSpine(10));
	}
}
