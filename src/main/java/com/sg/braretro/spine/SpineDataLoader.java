/*
 * An AssetManager loader that builds SpineData from a Spine JSON file, reading it once for each
 * scale in scaleArray. getDependencies makes the manager load the atlas named in the parameter
 * first. load then takes that atlas and passes it, with the file, to SpineData.load. Every asset
 * from one loader uses the same scale list, which is just 1 unless scales are given.
 */
package com.sg.braretro.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class SpineDataLoader extends SynchronousAssetLoader<SpineData, SpineDataLoader.SpineDataLoaderParameter> {

	private Array<Float> scaleArray = new Array<Float>(3);

	private final float defatltValue = 1f;

	public SpineDataLoader() {
		super(new InternalFileHandleResolver());
		setScaleArray(defatltValue);
	}

	public SpineDataLoader(final FileHandleResolver resolver) {
		super(resolver);
		setScaleArray(defatltValue);
	}
	public SpineDataLoader(final FileHandleResolver resolver, Float... scales) {
		super(resolver);
		setScaleArray(scales);
	}
	public SpineDataLoader(Float... scales) {
		super(new InternalFileHandleResolver());
		setScaleArray(scales);
	}

	/**
	 * Replaces the whole list; null or no scales leave only 1. For example, setScaleArray(0.5f,
	 * 1f) makes each later load read two SkeletonData.
	 */
	public void setScaleArray(Float... scales) {
		scaleArray.clear();
		if (scales == null || scales.length == 0) {
			scaleArray.add(defatltValue);
		} else {
			scaleArray.addAll(scales);
		}
	}

	static public class SpineDataLoaderParameter extends AssetLoaderParameters<SpineData> {
		/** 提供带Spine的TextureAtlas */
		public String atlasFile;

		public SpineDataLoaderParameter() {
		}
	}

	@Override
	public SpineData load(AssetManager am, String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		SpineData spineData = new SpineData();
		// parameter and its atlasFile are used directly, so each asset must be queued with a
		// parameter naming an atlas.
		spineData.load(file, am.get(parameter.atlasFile, TextureAtlas.class), scaleArray);
		return spineData;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SpineDataLoaderParameter param) {
		// Returns null, meaning no dependencies, when no atlas is named.
		Array<AssetDescriptor> deps = null;
		if (param != null && param.atlasFile != null) {
			deps = new Array<AssetDescriptor>();
			deps.add(new AssetDescriptor<TextureAtlas>(param.atlasFile, TextureAtlas.class));
		}
		return deps;
	}
}
