/*
 * Builds the home screen: a background image, the wealth bar, three side panels and the paired
 * main and rank-selection UIs, where the static `main` decides which of the two is visible. Other
 * code sets `main` and `pop` through `setMain` and `setPop`, and `init` reads them. `pop` is
 * consumed once and then reset. `init` also registers an exit callback and starts music 2, which
 * `loadAssets` queues along with texture packs, spines and particle effects. `dispose` resets the
 * rank UI and stops the music.
 */
package com.sg.solnoNia.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.ui.MainUI;
import com.sg.solnoNia.ui.SelectRankUI;
import com.sg.solnoNia.ui.SetUp;
import com.sg.solnoNia.ui.components.GifBottom;
import com.sg.solnoNia.ui.components.GifLeft;
import com.sg.solnoNia.ui.components.GifTop;
import com.sg.solnoNia.ui.components.WealthGroup;
import com.sg.renmeto.Util;

/**
 * 主页
 */
public class MainScreen extends GScreen {
    /**
     * Values for `main`: `init` shows the main UI for `TYPE_MAIN` and the rank UI for `TYPE_RANK`.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_RANK = 1;

    /**
     * Values for `pop`: `POP_DEF` opens no sub-panel, while the other two open the experience or
     * skill upgrade panel of the main UI.
     */
    public static final int POP_DEF = -1;
    public static final int POP_ROLEUP = 0;
    public static final int POP_SKILLUP = 1;

    /**
     * Static, so a value set before a new `MainScreen` exists is still read by that screen's
     * `init`.
     */
    private static int main = TYPE_MAIN;
    private static int pop = POP_DEF;

    @Override
    public void init() {
        Image battleLogo =new Image(Tools.getImage(514));
        GameStage.addActor(battleLogo, GameLayer.bottom);

         WealthGroup wealthGroup=WealthGroup.getWealthGroup();
        wealthGroup.intiUI();
        wealthGroup.setPosition(50, 8);
        GameStage.addActor(wealthGroup,GameLayer.ui);

        GifLeft left = GifLeft.getGifLeft();
        left.setPosition(10, 110);
        left.initUI();

        GifTop top = GifTop.getGifTop();
        top.setPosition(530, 5);
        top.initUI();

        GifBottom bottom = GifBottom.getGifBottom();
        bottom.setPosition(5, 380);
        bottom.initUI();

        MainUI mainUI = MainUI.getMainUI();
        SelectRankUI rankUI = SelectRankUI.getSelectRankUI();
        // Each UI is handed the other. The visibility lines then show exactly one of them for
        // `TYPE_MAIN` or `TYPE_RANK`, and neither for any other value of `main`.
        mainUI.initUI(rankUI);
        rankUI.initUI(mainUI);
        mainUI.setVisible(main == TYPE_MAIN);
        rankUI.setVisible(main == TYPE_RANK);
        GameStage.addToLayer(GameLayer.sprite, mainUI, rankUI,left,top,bottom);

        // A pop-up panel opens only when the main UI is the visible one. With `TYPE_RANK`, `pop`
        // is ignored but still cleared below.
        if (main == TYPE_MAIN) {
            switch (pop) {
                case POP_ROLEUP:
                    mainUI.goExpUpUI();
                    break;
                case POP_SKILLUP:
                    mainUI.goSkillUpUI();
                    break;
                default:
                   break;
            }
        }
        // Makes `pop` one-shot: after `setPop(POP_SKILLUP)` and two `init` calls, only the first
        // opens the skill panel.
        pop = POP_DEF;

        Gdx.app.error("GDX", "MainScreen.init()");
        // The exit callback calls `SetUp.exitGame` only when `Util.isHaveTow()` is false and the
        // teaching child id is above 25. For example, 26 exits and 25 does nothing.
        Util.addExit(new Runnable() {
            @Override
            public void run() {
                if (!Util.isHaveTow()) {
                    if (Teaching.getChildId() > 25) {
                        SetUp.exitGame();
                    }
                }
            }
        });
        // Music 2 is the track queued by `loadAssets` through `GAssetsManager.loadMusic(2)`.
        GSound.initMusic(2);
        GSound.playMusic();
    }

    public static void setMain(int mian) {
        MainScreen.main = mian;
    }

    public static void setPop(int pop) {
        MainScreen.pop = pop;
    }


    @Override
    public void loadAssets() {
        GAssetsManager.loadMusic(2);
        Gdx.app.error("GDX", "MainScreen.loadAssets()");
        Tools.loadPackTextureRegion(4);
        Tools.loadPackTextureRegion(8);
        GAssetsManager.loadSpine(0);
        GAssetsManager.loadSpine(2);
        GAssetsManager.loadSpine(3);
        GAssetsManager.loadSpine(4);
        GAssetsManager.loadSpine(5);

        Tools.loadPackTextureRegion(1);
        Tools.loadPackTextureRegion(2);

        Tools.loadParticleEffect(20);
        Tools.loadParticleEffect(22);
        Tools.loadParticleEffect(23);
        Tools.loadParticleEffect(24);
        Tools.loadParticleEffect(25);
        Tools.loadParticleEffect(26);
        Tools.loadParticleEffect(27);
        Tools.loadParticleEffect(28);
        Tools.loadParticleEffect(29);
        Tools.loadParticleEffect(30);
        Tools.loadParticleEffect(31);
        Tools.loadParticleEffect(21);
        Tools.loadParticleEffect(32);
        Tools.loadParticleEffect(33);
        Tools.loadParticleEffect(36);
        Tools.loadParticleEffect(39);
        Tools.loadParticleEffect(34);
        Tools.loadParticleEffect(40);
        Tools.loadParticleEffect(37);
        Tools.loadParticleEffect(38);

    }

    @Override
    public void dispose() {
        // Resets the rank UI fetched through the same getter `init` uses, and stops the music that
        // `init` started.
        SelectRankUI.getSelectRankUI().reset();
        GSound.stopMusic();
    }


}
