/*
 * Command-line tool that splits a libGDX texture atlas back into one PNG per region. main passes
 * the first argument to unPack, which reads the ".pack" file next to that name. It loads each page
 * image once with ImageIO into a map keyed by file name. Then it cuts each region from its page
 * and writes it into a folder named after the atlas without its extension.
 */
package com.sg.renmeto;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class Test {
	public static void main(String args []){
		try {
			 // With no arguments the program does nothing.
			 if(args.length>0)
			unPack(args[0]);
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}

	public static void unPack(String atlasFileName) throws IOException {

		String path = atlasFileName.replace('\\', '/');
		// Everything after the last dot is dropped, so "ui/skin.atlas" becomes "ui/skin" and
		// "ui/skin.pack" is read; a name without a dot throws.
		String basePath = path.substring(0, path.lastIndexOf("."));
		File file = new File(basePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		
		HashMap<String, BufferedImage> imgs = new HashMap<String, BufferedImage>();
		FileHandle handle = new FileHandle(basePath + ".pack");
		// Passing false leaves region coordinates unflipped, so they match ImageIO's top-left
		// origin used by getSubimage.
		TextureAtlas.TextureAtlasData data = new TextureAtlas.TextureAtlasData(handle, handle.parent(), false);
		// Page images are resolved in the atlas's directory, which needs a "/" in the path.
		String curPath = basePath.substring(0, basePath.lastIndexOf("/"));
		for (TextureAtlas.TextureAtlasData.Page page : data.getPages()) {
			String name = page.textureFile.name();
			System.out.println(curPath + "/"+name);
			imgs.put(name, ImageIO.read(new FileHandle(curPath + "/"+name).file()));
		}

		for (TextureAtlas.TextureAtlasData.Region region : data.getRegions()) {
			String regionPath = basePath + "/" + region.name + (region.index >= 0 ? "_" + region.index : "") + ".png";
			System.out.println(region.name + "   "+regionPath);
			FileHandle f = new FileHandle(regionPath);
			BufferedImage source = imgs.get(region.page.textureFile.name());
			// Each region is cut out by its left, top, width and height and saved as a PNG named
			// after the region, with "_" and its index for an animation frame.
			BufferedImage image = source.getSubimage(region.left, region.top, region.width,
					region.height);
			ImageIO.write(image, "PNG", f.file());

		}

	}
}
