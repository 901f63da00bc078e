/*
 * Shows a declaration image on the top layer for two seconds, then switches to `StartScreen` and
 * removes the image. Shortly after the image appears, it loads images, a spine, music and saved
 * data so this work overlaps the display. `dispose` unloads the declaration texture.
 */
package com.sg.solnoNia.scene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.Teaching;

/**
 * 声明
 */
public class ShowScreen extends GScreen {

    public ShowScreen() {
    }

    @Override
    public void init() {
        TextureActor declaration = new TextureActor(Tools.getImage(528));
        GameStage.addToLayer(GameLayer.top, declaration);

        //声明停留2秒
        declaration.addAction(Actions.delay(2.0f, Actions.sequence(new Action() {
            @Override
            public boolean act(float delta) {
                setScreen(new StartScreen());
                return true;
            }
        }, Actions.removeActor())));
        //在播放声明的时候加载资源
        declaration.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
            @Override
            public void run() {
                Tools.loadTextureRegion(528);
                Tools.loadTextureRegion(545);
                Tools.loadTextureRegion(531);
                GAssetsManager.loadMusic(6);
                GAssetsManager.loadSpine(10);
                GameData.readMSData();
                Teaching.readTeach();
            }
        })));
    }

    @Override
    public void dispose() {
        Tools.unloadTextureRegion(528);
    }
}
