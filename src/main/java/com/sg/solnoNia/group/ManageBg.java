package com.sg.solnoNia.group;

import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;

/**
 * The battle background layers: images 518 (far), 517 (middle), 515 (cloud) and 516
 * (decoration), the same layers the test screens scroll with AutoBg.
 */
public class ManageBg {
	private static final int[] BG_IDS = { 518, 517, 515, 516 };

	/**
	 * Releases the layers that were loaded as single textures; layers kept in a texture pack are
	 * released with their pack.
	 */
	public static void unloadBg() {
		for (int id : BG_IDS) {
			if (GAssetsManager.isLoaded("image/" + id + ".png")) {
				Tools.unloadTextureRegion(id);
			}
		}
	}
}
