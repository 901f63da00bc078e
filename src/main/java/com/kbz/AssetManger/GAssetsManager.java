package com.kbz.AssetManger;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;
import com.sg.braretro.spine.SpineData;
import com.sg.braretro.spine.SpineDataLoader;
import com.sg.braretro.spine.SpineDataLoader.SpineDataLoaderParameter;
import com.sg.braretro.xml.ActMap;
import com.sg.braretro.xml.ActXmlLoader;
import com.sg.fennonix.PAK_ASSETS;

/**
 * The one asset manager of the game, used through static calls. load* only queue; the queue is
 * worked off by update() (or finishLoading()). The getters return loaded assets, and an asset
 * that is not loaded yet is loaded at once, together with everything queued before it.
 * <p>
 * Keys: a skeleton is "spine/&lt;name&gt;.json" with its atlas "spine/&lt;name&gt;.atlas", a particle
 * effect "particle/&lt;id&gt;.p" (its images in particle/), music "music/" + PAK_ASSETS.MUSIC_NAME[id],
 * sounds "sound/" + PAK_ASSETS.SOUND_NAME[id]; fonts, level files and custom data use the name
 * given.
 */
public class GAssetsManager {

	private static AssetManager assetManager;

	/**
	 * Created on first use, on internal files, with the loaders for SpineData, ActMap and custom
	 * data registered.
	 */
	public static AssetManager getAssetManager() {
		if (assetManager == null) {
			InternalFileHandleResolver resolver = new InternalFileHandleResolver();
			assetManager = new AssetManager(resolver);
			assetManager.setLoader(SpineData.class, new SpineDataLoader(resolver));
			assetManager.setLoader(ActMap.class, new ActXmlLoader(resolver));
			assetManager.setLoader(Object.class, new GAssetManagerImpl(resolver));
		}
		return assetManager;
	}

	public static <T> void load(String fileName, Class<T> type) {
		getAssetManager().load(fileName, type);
	}

	/**
	 * Returns the asset; if it is not loaded yet it is loaded now (queued first if needed).
	 */
	public static <T> T get(String fileName, Class<T> type) {
		return finishLoading(fileName, type, null);
	}

	private static <T> T finishLoading(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		AssetManager manager = getAssetManager();
		if (!manager.isLoaded(fileName, type)) {
			if (!manager.contains(fileName, type)) {
				manager.load(fileName, type, parameter);
			}
			// Works off the queue in order until this asset is in.
			manager.finishLoadingAsset(fileName);
		}
		return manager.get(fileName, type);
	}

	/** Queues the skeleton PAK_ASSETS.SPINE_NAME[spineId]. */
	public static void loadSpine(int spineId) {
		loadSpine(PAK_ASSETS.SPINE_NAME[spineId]);
	}

	public static void loadSpine(String spineName) {
		getAssetManager().load(getSpinePath(spineName), SpineData.class, getSpineParameter(spineName));
	}

	public static void unloadSpine(int spineId) {
		unloadSpine(PAK_ASSETS.SPINE_NAME[spineId]);
	}

	/**
	 * Releases one load of the skeleton; its atlas goes with the last one.
	 */
	public static void unloadSpine(String spineName) {
		unload(getSpinePath(spineName));
	}

	public static boolean isLoadSpine(int spineId) {
		return isLoaded(getSpinePath(PAK_ASSETS.SPINE_NAME[spineId]));
	}

	/**
	 * Looked up by the bare skeleton name, whether it was queued by id or by name.
	 */
	public static SpineData getSpineData(String spineName) {
		return finishLoading(getSpinePath(spineName), SpineData.class, getSpineParameter(spineName));
	}

	private static BitmapFontParameter getFontParameter() {
		BitmapFontParameter parameter = new BitmapFontParameter();
		parameter.flip = true;
		return parameter;
	}

	private static String getSpinePath(String spineName) {
		return "spine/" + spineName + ".json";
	}

	private static SpineDataLoaderParameter getSpineParameter(String spineName) {
		SpineDataLoaderParameter parameter = new SpineDataLoaderParameter();
		parameter.atlasFile = "spine/" + spineName + ".atlas";
		return parameter;
	}

	public static void loadMusic(int musicId) {
		load(getMusicPath(musicId), Music.class);
	}

	private static String getMusicPath(int musicId) {
		return "music/" + PAK_ASSETS.MUSIC_NAME[musicId];
	}

	public static void loadSound(int soundId) {
		load(getSoundPath(soundId), Sound.class);
	}

	private static String getSoundPath(int soundId) {
		return "sound/" + PAK_ASSETS.SOUND_NAME[soundId];
	}

	/** Fonts are loaded flipped, for the y-down stage. */
	public static void loadBitmapFont(String fileName) {
		getAssetManager().load(fileName, BitmapFont.class, getFontParameter());
	}

	public static BitmapFont getBitmapFont(String fileName) {
		return finishLoading(fileName, BitmapFont.class, getFontParameter());
	}

	/**
	 * Without parameters the effect takes its images from its own folder, particle/.
	 */
	public static void loadParticleEffect(int particleId) {
		load(getParticlePath(particleId), ParticleEffect.class);
	}

	public static ParticleEffect getParticleEffect(int particleId) {
		return get(getParticlePath(particleId), ParticleEffect.class);
	}

	private static String getParticlePath(int particleId) {
		return "particle/" + particleId + ".p";
	}

	/**
	 * Queues data built by the loader when the manager reaches it. The key is only a name:
	 * it needs no file behind it, and a key already loaded is not built again.
	 */
	public static void loadCustomData(String fileName, GAssetManagerImpl.GDataAssetLoad loader) {
		getAssetManager().load(fileName, Object.class, loader);
	}

	/**
	 * Level data, loaded at once when it is not loaded yet.
	 */
	public static ActMap getActMap(String fileName) {
		return get(fileName, ActMap.class);
	}

	public static void unloadActMap(String fileName) {
		unload(fileName);
	}

	/**
	 * Works on the queue for a moment; true once everything queued is loaded.
	 */
	public static boolean update() {
		return getAssetManager().update();
	}

	public static boolean isFinished() {
		return getAssetManager().isFinished();
	}

	/** Loads everything queued before returning. */
	public static void finishLoading() {
		getAssetManager().finishLoading();
	}

	public static boolean isLoaded(String fileName) {
		return getAssetManager().isLoaded(fileName);
	}

	/**
	 * Releases one load of the asset; it is disposed when no load is left.
	 */
	public static void unload(String fileName) {
		getAssetManager().unload(fileName);
	}

	/** The keys of all loaded assets, dependencies such as atlases included. */
	public static Array<String> getAssetNameList() {
		return getAssetManager().getAssetNames();
	}
}
