/*
 * Holds one SkeletonData per scale, all read from the same JSON file and atlas. getSkeletonData
 * returns the data for an exact scale, or the last one loaded if that scale is absent. load must
 * run before any getter, because map is created there.
 */
package com.sg.braretro.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/** 获得各种Scale下的数据这里的东西跟Spine设置有关 */
public class SpineData {

	private SkeletonData defaultSkeletonData;
	private ObjectMap<Float, SkeletonData> map;

	public SkeletonData getSkeletonData(final float scale) {
		// The lookup uses the boxed Float as the key, so 0.5f matches only a scale loaded as
		// exactly 0.5f.
		return map.get(scale, defaultSkeletonData);
	}

	public void load(final FileHandle file, final TextureAtlas atlas, final Array<Float> scaleArray) {
		// 为每个缩放比例读取一份骨骼数据，最后读取的作为默认数据。
		map = new ObjectMap<Float, SkeletonData>(scaleArray.size);
		SkeletonJson json = new SkeletonJson(atlas);
		for (Float scale : scaleArray) {
			json.setScale(scale);
			// Each pass overwrites defaultSkeletonData, which leaves it holding the last scale in
			// scaleArray.
			defaultSkeletonData = json.readSkeletonData(file);
			map.put(scale, defaultSkeletonData);
		}
	}

	public ObjectMap.Keys<Float> getScales() {
		return map.keys();
	}

	public SkeletonData getDefaultSkeletonData() {
		return defaultSkeletonData;
	}

}
