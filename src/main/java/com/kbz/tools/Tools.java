package com.kbz.tools;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Logger;
import com.kbz.AssetManger.GAssetsManager;
import com.sg.fennonix.PAK_ASSETS;

/**
 * Images by id and the stage offset.
 * <p>
 * An image lives in pack PAK_ASSETS.IMAGE_PACK[id] (the atlas "pack/&lt;n&gt;.pack", region named by
 * the id) or, when that entry is -1, in its own texture "image/&lt;id&gt;.png". The load methods only
 * queue on the shared asset manager.
 */
public class Tools {

	/**
	 * The stage camera's scroll: the world coordinates of the screen's left and top edges (the
	 * stage is y-down). The stage keeps them current as it moves.
	 */
	public static float setOffX;
	public static float setOffY;

	/**
	 * Called once at start-up: the offsets start at 0 and the shared asset manager is created.
	 * With debug set, the manager logs every asset it loads and unloads.
	 */
	public static void initTools(boolean debug) {
		setOffXY(0, 0);
		GAssetsManager.getAssetManager().getLogger().setLevel(debug ? Logger.DEBUG : Logger.NONE);
	}

	public static void setOffXY(float x, float y) {
		setOffX = x;
		setOffY = y;
	}

	/**
	 * If the image's pack or texture is not loaded yet, it is loaded now, so the image is always
	 * there. Each call returns a region of its own, flipped for the y-down stage.
	 */
	public static TextureRegion getImage(int id) {
		int pack = PAK_ASSETS.IMAGE_PACK[id];
		TextureRegion region;
		if (pack < 0) {
			region = new TextureRegion(GAssetsManager.get(getImagePath(id), Texture.class));
		} else {
			region = new TextureRegion(GAssetsManager.get(getPackPath(pack), TextureAtlas.class).findRegion(String.valueOf(id)));
		}
		region.flip(false, true);
		return region;
	}

	/** Queues the single texture of image id. */
	public static void loadTextureRegion(int id) {
		GAssetsManager.load(getImagePath(id), Texture.class);
	}

	public static void unloadTextureRegion(int id) {
		GAssetsManager.unload(getImagePath(id));
	}

	/** Queues the atlas of pack packId. */
	public static void loadPackTextureRegion(int packId) {
		GAssetsManager.load(getPackPath(packId), TextureAtlas.class);
	}

	public static void unloadPackTextureRegion(int packId) {
		GAssetsManager.unload(getPackPath(packId));
	}

	/** Same as GAssetsManager.loadParticleEffect. */
	public static void loadParticleEffect(int particleId) {
		GAssetsManager.loadParticleEffect(particleId);
	}

	private static String getImagePath(int id) {
		return "image/" + id + ".png";
	}

	private static String getPackPath(int packId) {
		return "pack/" + packId + ".pack";
	}
}
