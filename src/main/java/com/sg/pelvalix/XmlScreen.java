/*
 * Loads three XML config files through custom data loaders and lets key releases check or print
 * what was read. The status and shake loaders pass their files to the StatusXmlReader and
 * ShakeReader fields, which keys C and D later walk, while the AI config loader only prints its
 * file name and path. init shows a ComeBoss group on the ui layer.
 */
package com.sg.pelvalix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.kbz.AssetManger.GAssetManagerImpl;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.config.AIConfig;
import com.sg.solnoNia.config.ShakeReader;
import com.sg.solnoNia.config.StatusConfig;
import com.sg.solnoNia.config.StatusXmlReader;
import com.sg.solnoNia.group.ComeBoss;

import java.util.Iterator;

public class XmlScreen extends GScreen {
	/**
	 * Map from integer id to AIConfig with initial capacity 5; key B prints each key and value
	 * pair.
	 */
	ObjectMap<Integer, AIConfig> configs = new ObjectMap<Integer, AIConfig>(5);
	StatusXmlReader stataus = new StatusXmlReader();
	ShakeReader shakereader = new ShakeReader();

	@Override
	public void loadAssets() {
		// Every loader returns true as its loaded value, so the parsed data lives only in the
		// reader fields. Field initialisers create those readers before loadAssets can run.
		GAssetManagerImpl.GDataAssetLoad aiConfigLoader = new GAssetManagerImpl.GDataAssetLoad() {
			@Override
			public Object load(String fileName, FileHandle file) {
				System.out.println("XmlScreen.loadAssets().new GDataAssetLoad() {...}.load()" + fileName + " " + file.path());
				return true;
			}
		};
		GAssetManagerImpl.GDataAssetLoad statusLoader = new GAssetManagerImpl.GDataAssetLoad() {
			@Override
			public Object load(String fileName, FileHandle file) {
				stataus.load(file);
				return true;
			}
		};
		GAssetManagerImpl.GDataAssetLoad shakeLoader = new GAssetManagerImpl.GDataAssetLoad() {
			@Override
			public Object load(String fileName, FileHandle file) {
				Gdx.app.log("GDX", "XmlScreen.loadAssets().new GDataAssetLoad() {...}.load()");
				shakereader.load(file);
				return true;
			}
		};
		GAssetsManager.loadCustomData("database/AIConfig.xml", aiConfigLoader);
		GAssetsManager.loadCustomData("database/StatusConfig.xml", statusLoader);
		GAssetsManager.loadCustomData("database/ShakeConfig.xml", shakeLoader);
	}

	@Override
	public boolean gKeyUp(int keycode) {
		// Key A logs whether the AI config file has finished loading; Gdx.app.debug prints only
		// when the application log level is set to debug.
		switch (keycode) {
		case Keys.A: {
			boolean isload = GAssetsManager.isLoaded("database/AIConfig.xml");
			Gdx.app.debug("GDX", "XmlScreen.gKeyUp() " + isload);
		}
			break;
		case Keys.B: {
			Iterator<ObjectMap.Entry<Integer, AIConfig>> iterator = configs.iterator();
			while (iterator.hasNext()) {
				ObjectMap.Entry<Integer, AIConfig> v = iterator.next();
				System.out.println(v.key + " " + v.value);
			}
			break;
		}
		case Keys.C: {
			ObjectMap<Integer, StatusConfig> map = stataus.getConfigs();
			Iterator<ObjectMap.Entry<Integer, StatusConfig>> iterator = map.iterator();
			while (iterator.hasNext()) {
				ObjectMap.Entry<Integer, StatusConfig> v = iterator.next();
				System.out.println(v.value);
			}
			break;
		}
		case Keys.D: {
			ObjectMap<Integer, StatusConfig.RoleConfig> map = shakereader.getShakeRoleConfig();
			Iterator<ObjectMap.Entry<Integer, StatusConfig.RoleConfig>> iterator = map.iterator();
			while (iterator.hasNext()) {
				ObjectMap.Entry<Integer, StatusConfig.RoleConfig> v = iterator.next();
				System.out.println(v.value);
			}
			break;
		}
		default:
			break;
		}
		return super.gKeyUp(keycode);
	}

	@Override
	public void init() {
		ComeBoss boss = new ComeBoss();
		// The boss group is placed at Tools.setOffX on the x axis and at the bottom edge.
		boss.setPosition(Tools.setOffX, 0);
		boss.initUI(1);
		boss.debugAll();
		GameStage.addToLayer(GameLayer.ui, boss);
	}

	@Override
	public void dispose() {
	}
}
