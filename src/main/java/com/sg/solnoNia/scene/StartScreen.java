/*
 * Title screen. The "fengmian" spine plays "chuxian" once; when that completes it loops "putong"
 * and reveals the logo, the touch tip and a full-screen touch catcher. Touching anywhere calls
 * `loadScreen` for `MainScreen` with a `LoadingGroup`. Meanwhile `render` steps a counter: it
 * skips one frame, queues assets through `initAessets`, then pumps `GAssetsManager.update` each
 * frame until loading finishes. The fields are shared between `init` and the animation listener.
 */
package com.sg.solnoNia.scene;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.kbz.AssetManger.GAssetManagerImpl;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GamePreferences;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.LoadingGroup;

/**
 * 进入游戏页面
 */
public class StartScreen extends GScreen {
    /**
     * Empty full-size group that only catches touches. It stays hidden until the intro animation
     * completes, so early taps do nothing.
     */
    private Group allScreen;
    private TextureActor touchTip;
    private TextureActor logoName;
    private SpineActor spineActor;

    public StartScreen() {
    }

    @Override
    public void init() {
        touchTip = new TextureActor(Tools.getImage(545));
        touchTip.setPosition(GMain.GW2, 400, Align.center);
        touchTip.setVisible(false);

        logoName = new TextureActor(Tools.getImage(531));
        logoName.setPosition(GMain.GW2, 90, Align.center);
        logoName.setVisible(false);

        spineActor = new SpineActor("fengmian");
        spineActor.setPosition(GMain.GW2, GMain.GH2);
        spineActor.setAnimation(0, "chuxian", false);
        // The listener reads `allScreen`, which is assigned below; it runs only when the animation
        // completes, after `init` has returned.
        spineActor.addStateListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                spineActor.addAnimation(0, "putong", true, 0);
                touchTip.setVisible(true);
                logoName.setVisible(true);
                allScreen.setVisible(true);
                // Detaches itself, because the looping "putong" would otherwise fire `complete` on
                // every loop and repeat this work.
                spineActor.removeStateListener(this);
            }
        });

        allScreen = new Group();
        allScreen.setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        allScreen.setVisible(false);
        allScreen.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                loadScreen(new MainScreen(), null, new LoadingGroup());
                return true;
            }
        });
        GameStage.addToLayer(GameLayer.ui, spineActor, logoName, touchTip, allScreen);

        GSound.initMusic(6);
        GSound.playMusic();
        GamePreferences.getIntance().loadDate();
    }

    /**
     * Render step counter. 0 skips one frame, 1 queues assets, and 2 updates until finished; at 3
     * no case matches and `render` only calls `super`.
     */
    private int index = 0;

    @Override
    public void render(float delta) {
        super.render(delta);
        switch (index) {
            case 0:
                index++;
                break;
            case 1:
                index++;
                initAessets();
                break;

            case 2:
                // Each call advances loading. Once `isFinished` reports true, the index moves to 3
                // and updating stops.
                GAssetsManager.update();
                if (GAssetsManager.isFinished()) {
                    index++;
                }
                break;
        }
    }


    @Override
    public void loadAssets() {

    }

    @Override
    public void dispose() {
        // Releases images 545 and 531 and spine 10, which `ShowScreen` loaded for this screen, and
        // clears sounds.
        Tools.unloadTextureRegion(545);
        Tools.unloadTextureRegion(531);
        GSound.clear();
        GAssetsManager.unloadSpine(10);
    }

    /**
     * Queues assets for later screens. The custom "gameData" entry runs `GameData.initGameData`
     * when the manager loads it and stores `true` as its result. Image 514 is the background
     * `MainScreen.init` shows and 513 is the `ExpUp` backdrop; packs 1 and 2 are queued again by
     * `MainScreen.loadAssets`.
     */
    public static void initAessets() {
        Tools.loadPackTextureRegion(3);
        GAssetManagerImpl.GDataAssetLoad gameData = new GAssetManagerImpl.GDataAssetLoad() {
            @Override
            public Object load(String fileName, FileHandle file) {
                GameData.initGameData();
                return true;
            }
        };
        GAssetsManager.loadCustomData("gameData", gameData);
        GAssetsManager.loadBitmapFont("font/font1.fnt");
        GAssetsManager.loadBitmapFont("font/info.fnt");
        Tools.loadTextureRegion(514);
        Tools.loadTextureRegion(513);
        Tools.loadTextureRegion(542);

        Tools.loadTextureRegion(529);
        Tools.loadTextureRegion(530);
        Tools.loadTextureRegion(532);

        Tools.loadTextureRegion(533);
        Tools.loadTextureRegion(534);
        Tools.loadTextureRegion(535);
        Tools.loadTextureRegion(537);
        Tools.loadTextureRegion(539);

        Tools.loadTextureRegion(543);
        Tools.loadTextureRegion(544);
        Tools.loadTextureRegion(557);
        Tools.loadTextureRegion(558);

        Tools.loadPackTextureRegion(6);
        Tools.loadPackTextureRegion(7);

        Tools.loadPackTextureRegion(0);
        Tools.loadPackTextureRegion(1);
        Tools.loadPackTextureRegion(2);

    }
}
