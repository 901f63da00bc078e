package com.kbz.AssetManger;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loader of custom data for GAssetsManager: the GDataAssetLoad given with the key builds the
 * object that the manager stores under it. The key may name no real file (as "gameData" does);
 * the file handle is only resolved from it and handed over, never opened here.
 */
public class GAssetManagerImpl extends SynchronousAssetLoader<Object, GAssetManagerImpl.GDataAssetLoad> {

	public GAssetManagerImpl(FileHandleResolver resolver) {
		super(resolver);
	}

	/**
	 * Runs when the manager reaches the entry. The manager counts the key as loaded only once
	 * this returns a non-null object, so implementations return a value (true).
	 */
	@Override
	public Object load(AssetManager assetManager, String fileName, FileHandle file, GDataAssetLoad parameter) {
		return parameter.load(fileName, file);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, GDataAssetLoad parameter) {
		return null;
	}

	/**
	 * Builds the data for one key; it is also the loader parameter that carries itself to the
	 * manager.
	 */
	public static abstract class GDataAssetLoad extends AssetLoaderParameters<Object> {
		/**
		 * @param fileName
		 *            the key passed to GAssetsManager.loadCustomData
		 * @param file
		 *            the internal file of that name, which need not exist
		 */
		public abstract Object load(String fileName, FileHandle file);
	}
}
