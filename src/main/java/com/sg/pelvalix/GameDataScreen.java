/*
 * Shows the role UI with a way back to the menu. loadAssets queues font1, texture pack 5 and a
 * custom loader that runs GameData.initGameData. init then builds the role UI and a pause button
 * that returns to MenuScreen with a fade.
 */
package com.sg.pelvalix;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.kbz.AssetManger.GAssetManagerImpl;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.ui.RoleUI;

public class GameDataScreen extends GScreen {


    public GameDataScreen() {
    }

    @Override
    public void loadAssets() {
        GAssetsManager.loadBitmapFont("font/font1.fnt");
        Tools.loadPackTextureRegion(5);
        GAssetManagerImpl.GDataAssetLoad gameData = new GAssetManagerImpl.GDataAssetLoad() {
            public Object load(String fileName, FileHandle file) {
                // The loader's work is this side effect; its return value is always true.
                GameData.initGameData();
                return true;
            }
        };
        GAssetsManager.loadCustomData("gameData", gameData);

    }

    @Override
    public void init() {
        final RoleUI reloUI = RoleUI.getRoleUI();
        // initUI runs before the UI is added to the ui layer.
        reloUI.initUI();
        GameStage.addActor(reloUI, GameLayer.ui);
        
        TextureButton pause = new TextureButton(Tools.getImage(312));
        pause.setPosition(760, 10);
        pause.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				 // Returning true marks the touch as handled by the pause button.
				 GMain.getGMain().setScreen(new MenuScreen(),GTransitionFade.init(1));
				return true;
			}
		});
        GameStage.addToLayer(GameLayer.ui, pause);
        
        
    }


    @Override
    public void dispose() {
    }



}
