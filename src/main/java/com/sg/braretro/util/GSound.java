package com.sg.braretro.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;
import com.kbz.AssetManger.GAssetsManager;
import com.sg.fennonix.PAK_ASSETS;

/**
 * Background music and sound effects, taken from GAssetsManager. A file name is one under music/
 * or sound/; an id names the file PAK_ASSETS.MUSIC_NAME[id] or SOUND_NAME[id], the same file that
 * GAssetsManager.loadMusic(id) or loadSound(id) queues. A file not loaded yet is loaded on first
 * use. Volumes run from 0 to 1.
 */
public class GSound {
	private static Music music;
	private static String musicPath;
	/** Every sound played since the last clear, by asset path. */
	private static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
	private static float musicVolume = 1;
	private static float soundVolume = 1;

	public static void initMusic(int musicId) {
		initMusic(PAK_ASSETS.MUSIC_NAME[musicId]);
	}

	/**
	 * Makes the file under music/ the current track, stopping the previous one; the current track
	 * itself is left as it is. playMusic starts it.
	 */
	public static void initMusic(String fileName) {
		String path = "music/" + fileName;
		if (music != null && path.equals(musicPath))
			return;
		if (music != null)
			music.stop();
		music = GAssetsManager.get(path, Music.class);
		musicPath = path;
	}

	/** Plays the current track in a loop. */
	public static void playMusic() {
		if (music != null) {
			music.setLooping(true);
			music.setVolume(musicVolume);
			music.play();
		}
	}

	public static void stopMusic() {
		if (music != null)
			music.stop();
	}

	public static void playSound(int soundId) {
		playSound(PAK_ASSETS.SOUND_NAME[soundId]);
	}

	/** Plays the file under sound/ once. */
	public static void playSound(String fileName) {
		getSound(fileName).play(soundVolume);
	}

	/** Plays the sound in a loop until stopSound. */
	public static void playLoopSound(int soundId) {
		getSound(PAK_ASSETS.SOUND_NAME[soundId]).loop(soundVolume);
	}

	/** Stops every playing instance of the sound, looping or not. */
	public static void stopSound(int soundId) {
		Sound sound = sounds.get("sound/" + PAK_ASSETS.SOUND_NAME[soundId]);
		if (sound != null)
			sound.stop();
	}

	private static Sound getSound(String fileName) {
		String path = "sound/" + fileName;
		Sound sound = sounds.get(path);
		if (sound == null) {
			sound = GAssetsManager.get(path, Sound.class);
			sounds.put(path, sound);
		}
		return sound;
	}

	/**
	 * Stops the music and every sound played since the last clear, and releases them from
	 * GAssetsManager (one load each).
	 */
	public static void clear() {
		if (music != null) {
			music.stop();
			GAssetsManager.unload(musicPath);
			music = null;
			musicPath = null;
		}
		for (ObjectMap.Entry<String, Sound> entry : sounds) {
			entry.value.stop();
			GAssetsManager.unload(entry.key);
		}
		sounds.clear();
	}

	public static float getMusicVolume() {
		return musicVolume;
	}

	/** Applies at once to the playing track. */
	public static void setMusicVolume(float volume) {
		musicVolume = volume;
		if (music != null)
			music.setVolume(volume);
	}

	public static float getSoundVolume() {
		return soundVolume;
	}

	/** Applies to sounds started from now on. */
	public static void setSoundVolume(float volume) {
		soundVolume = volume;
	}
}
