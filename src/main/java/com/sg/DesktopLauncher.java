package com.sg;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The desktop start: an 848x480 window on the game; the argument "menu" opens the developer menu.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		if (args.length > 0 && "menu".equals(args[0]))
			GMain.OS = true;
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("GMain");
		config.setWindowedMode(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		new Lwjgl3Application(new GMain(), config);
	}
}
