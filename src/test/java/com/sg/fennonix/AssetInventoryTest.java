/*
 * Walks every asset the game code can request and loads each the way the game does: listed image
 * ranges, ids computed by A for five aliens and thirteen bosses, named skeletons with the
 * animations, events and bones asked of them, packs, spine ids, particles, music, sounds and
 * fonts. check() turns a throw or a null result into an entry in one list, so a single run reports
 * every gap. The second test runs all particles for 300 frames to see which stay attached.
 */
package com.sg.fennonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.SkeletonData;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.GdxTest;
import com.sg.solnoNia.act.alien.AlienState;
import com.sg.solnoNia.act.enemy.EnemyState;
import com.sg.solnoNia.constant.A;

/** Every asset the code can ask for ships and loads the way the game loads it. */
public class AssetInventoryTest extends GdxTest {
	/** Image ids the code reaches by literal or computed id, besides those A hands out. */
	private static final String IMAGES = "0-5,12-21,25,64,115-155,157-250,252-256,262-275,285-289,291-302,304,306-328,"
			+ "358-369,375-379,381-396,398-404,408,429,436-443,445,447-454,457-464,467-469,472-484,486-509,512-524,"
			+ "528-540,542-545,550-551,557-558";
	/** Skeletons asked for by name, with the animations, "event:" and "bone:" names asked of them. */
	private static final String[][] SPINES = { { "fengmian", "chuxian", "putong" },
			{ "ACTChuChang", "ACTyh", "ACTsl", "ACTmbys", "ACTdj", "ACTaks" },
			{ "Skill", "stand", "gingaSkill1", "gingaSkill2", "gingaSkill3", "gingaSkill4", "event:effects" },
			{ "ginga", "Stand" }, { "moster_01", "Stand", "Fall2" }, { "moster_02" } };
	/** Particles that stay on a UI element: button shines, markers, the wealth bars, the low-HP glow. */
	private static final List<Integer> ATTACHED = Arrays.asList(19, 20, 21, 22, 23, 24, 25, 26, 30, 31, 32, 33, 34, 40);

	/**
	 * Shared by both tests, and compared with "[]" so the assertion message lists every failure.
	 */
	private final List<String> missing = new ArrayList<String>();

	@Before
	public void start() throws Exception {
		boot();
	}

	@Test
	public void everyImagePackSkeletonParticleSoundAndFontLoads() {
		for (String range : IMAGES.split(",")) {
			// An entry is either "a-b" or a single id. Taking the last element makes "25" the
			// range 25..25.
			String[] ends = range.split("-");
			for (int id = Integer.parseInt(ends[0]); id <= Integer.parseInt(ends[ends.length - 1]); id++)
				image(id);
		}
		for (int i = 0; i < 5; i++) {
			image(A.getAlienBodyResId(i));
			image(A.getAlienNameResId(i));
			image(A.getAttackIconResId(i));
			for (int k = 0; k < 4; k++)
				image(A.getSkillResId(i, k));
			spine(A.reloAnimationName(i), "animation");
			// The array has one slot per state animation plus an extra slot, so the bone lookup
			// "bone:X" is checked on the same skeleton.
			String[] states = new String[AlienState.values().length + 1];
			for (AlienState s : AlienState.values())
				states[s.ordinal()] = s.animation;
			states[states.length - 1] = "bone:X";
			spine(A.alienAnimationName(i), states);
		}
		for (int m = 1; m <= 13; m++) {
			image(A.getBossHeadResId(m));
			String[] states = new String[EnemyState.values().length];
			for (EnemyState s : EnemyState.values())
				states[s.ordinal()] = s.animation;
			// Bosses 1 to 13 use spine names 13 to 25.
			spine(PAK_ASSETS.SPINE_NAME[m + 12], states);
		}
		for (String[] s : SPINES)
			spine(s[0], Arrays.copyOfRange(s, 1, s.length));
		for (int p = 0; p <= 8; p++) {
			final int pack = p;
			check("pack " + p, () -> {
				// Region names in a pack are image ids. Each one must be listed in IMAGE_PACK
				// under the same pack, or a table entry is reported.
				for (TextureAtlas.AtlasRegion r : GAssetsManager.get("pack/" + pack + ".pack", TextureAtlas.class).getRegions())
					if (PAK_ASSETS.IMAGE_PACK[Integer.parseInt(r.name)] != pack)
						missing.add("table entry of pack " + pack + " region " + r.name);
				return pack;
			});
		}
		for (int id = 0; id < PAK_ASSETS.SPINE_NAME.length; id++) {
			final int spine = id;
			check("spine " + id, () -> {
				// loadSpine only queues the skeleton, so finishLoading blocks until it is built
				// before isLoadSpine is asked.
				GAssetsManager.loadSpine(spine);
				GAssetsManager.finishLoading();
				return GAssetsManager.isLoadSpine(spine) ? spine : null;
			});
		}
		for (int id = 0; id <= 40; id++) {
			final int particle = id;
			// A particle counts as loaded only when its first emitter has a sprite.
			check("particle " + id, () -> GAssetsManager.getParticleEffect(particle).getEmitters().first().getSprites().first());
		}
		for (int id = 0; id < PAK_ASSETS.MUSIC_NAME.length; id++) {
			String music = "music/" + PAK_ASSETS.MUSIC_NAME[id];
			// An empty or absent file is reported without trying to load it.
			check("music " + id, () -> file(music) ? GAssetsManager.get(music, Music.class) : null);
		}
		for (int id = 0; id < PAK_ASSETS.SOUND_NAME.length; id++) {
			String sound = "sound/" + PAK_ASSETS.SOUND_NAME[id];
			check("sound " + id, () -> file(sound) ? GAssetsManager.get(sound, Sound.class) : null);
		}
		for (String font : new String[] { "font/font1.fnt", "font/info.fnt" })
			check(font, () -> GAssetsManager.getBitmapFont(font).getRegion().getTexture());
		assertEquals("missing or not loading", "[]", missing.toString());
	}

	@Test
	public void particlesOnUiElementsKeepPlayingAndBurstsEnd() {
		Group ui = new Group();
		// Each of the 41 particles is created on one group and acted for 300 frames of 1/60 s,
		// which is 5 seconds. Those in ATTACHED must still have a parent, and every other one must
		// have removed itself; a mismatch either way is recorded.
		GameParticle[] particles = new GameParticle[41];
		for (int id = 0; id <= 40; id++)
			particles[id] = new GParticleSystem(id).create(ui, 0, 0);
		for (int f = 0; f < 300; f++)
			ui.act(1 / 60f);
		for (int id = 0; id <= 40; id++)
			if (ATTACHED.contains(id) != particles[id].hasParent())
				missing.add("particle " + id);
		assertEquals("wrong lifetime", "[]", missing.toString());
	}

	private void image(int id) {
		check("image " + id, () -> {
			TextureRegion r = Tools.getImage(id);
			// A region with zero width or height counts as missing.
			return r.getRegionWidth() > 0 && r.getRegionHeight() > 0 ? r : null;
		});
	}

	private void spine(String name, String... asks) {
		check("spine " + name, () -> {
			SkeletonData d = GAssetsManager.getSpineData(name).getDefaultSkeletonData();
			for (String a : asks)
				if ((a.startsWith("event:") ? d.findEvent(a.substring(6))
						: a.startsWith("bone:") ? d.findBone(a.substring(5)) : d.findAnimation(a)) == null)
					missing.add("spine " + name + " " + a);
			return d;
		});
	}

	private static boolean file(String path) {
		return Gdx.files.internal(path).length() > 0;
	}

	/** Adds what to the missing list when the load throws or gives null. */
	private void check(String what, Callable<Object> load) {
		// Throwable is caught so that any failure, including an Error, is recorded and the walk
		// goes on.
		try {
			if (load.call() == null)
				missing.add(what);
		} catch (Throwable t) {
			missing.add(what);
		}
	}
}
