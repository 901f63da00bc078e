/*
 * Sets up and runs the battle screen and tears it down. loadAssets reads the act map, collects the
 * monster ids it uses and queues their skeletons along with particles, sounds and the chosen
 * role's assets. init then builds the logic, control and UI objects, puts them on the stage layers
 * and starts the music. Each tick advances GameLogic, while the desktop key handlers turn arrows,
 * A/D, SPACE and numpad keys into move, attack and skill calls. dispose clears the shared static
 * state and unloads the same assets, using the role id stored by loadAssets.
 */
package com.sg.solnoNia.scene;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.DebugTools;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.xml.ActMap;
import com.sg.braretro.xml.EnemyData;
import com.sg.braretro.xml.OutEnemy;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.EntityData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.ManageBg;
import com.sg.solnoNia.group.Teaching;

import java.util.Iterator;

public class GameScreen extends GScreen {

    GameControl gameControl;
    GameUI gameUI;
    GameLogic gameLogic;

    /**
     * Read by loadAssets, passed to GameControl in init and unloaded in unloadAssets, so each of
     * these uses whatever value the static holds when it runs.
     */
    public static  String act = "act.xml";
    public static  String music = "bgm_zhandou1.mp3";
    /**
     * When true, render hands the base screen half of each frame's delta, so a 0.016 s frame is
     * treated as 0.008 s.
     */
    public static boolean decelerate = false;  //减速 

    @Override
    public void init() {
        // Closes the timing started by DebugTools.timeBegin in loadAssets.
        DebugTools.timeEnd();
        gameLogic = new GameLogic();
        gameControl = new GameControl(act);
        gameUI = new GameUI(gameControl);
        // GameUI needs the control in its constructor, so the reverse link can only be set once
        // the UI exists.
        gameControl.setUIGroup(gameUI);

        // Stays false until init runs, so the key handlers only skip input on Android after this
        // line.
        isAndroid = Gdx.app.getType() == Application.ApplicationType.Android;
        //游戏舞台
        GameStage.addToLayer(GameLayer.bottom, gameControl);
        // The UI goes on the top layer so it is drawn above the play field on the bottom layer.
        GameStage.addToLayer(GameLayer.top, gameUI);
        playGameMusic();
        GameAssist.iniContinuous();

        GTextActor t = new GTextActor() {
            @Override
            public void act(float delta) {
                super.act(delta);
                // X is set again on every act call, so the x of 300 from setPosition below holds
                // only until the first frame.
                this.setX(Tools.setOffX + 300);
            }
        };
        t.setSize(200, 20);
        t.setText("this is game screen\ntest game");
        t.setColor(Color.RED);
        t.setPosition(300, 50);

    }

    private boolean isAndroid = false;

    public static void playGameMusic() {
        GSound.initMusic(music);
        GSound.playMusic();
    }

    @Override
    public void render(float delta) {
        super.render(decelerate ? (delta / 2) : delta);
    }

    /**
     * These three fields carry double-tap state from one gKeyDown call to the next.
     */
    private int lastKeyCode;
    private long timer;
    private int count;

    @Override
    public void run(float delta) {
        super.run(delta);
        gameLogic.run(delta);

    }

    @Override
    public boolean gKeyUp(int keyCode) {
        // Key input is ignored on Android, while the Teaching group id is below 5, or during a
        // pause, and super is not called in that case.
        if (isAndroid || Teaching.getGroudId() < 5 || GameControl.isButtonPause())
            return false;
        switch (keyCode) {
            case Keys.LEFT:
            case Keys.RIGHT:
            case Keys.A:
            case Keys.D:
                gameControl.stopMove();
                break;
            // The attack fires when SPACE is released, not when it is pressed, and only while
            // isControl() returns false.
            case Keys.SPACE:
                if (gameControl.isControl() == false)
                    gameControl.attack();
                break;
        }
        return super.gKeyUp(keyCode);
    }

    @Override
    public boolean gKeyDown(int keyCode) {

        if (isAndroid || Teaching.getGroudId() < 5 || GameControl.isButtonPause())
            return false;
        switch (keyCode) {
            case Keys.LEFT:
            case Keys.RIGHT:
            case Keys.A:
            case Keys.D:
                // a second press of the same direction within 200 ms moves fast
                long t = TimeUtils.millis() - timer;
                // Trace: RIGHT at 0 ms resets count and gives count 1, a slow move. RIGHT again at
                // 150 ms gives count 2 and matches lastKeyCode, a fast move. A third press at 180
                // ms has count already at 2, so it resets and moves slow again. The 200 ms window
                // is measured from the first press of the pair.
                if (t > 200 || count >= 2) {
                    count = 0;
                    timer = TimeUtils.millis();
                }
                count++;
                int moveDir = (keyCode == Keys.RIGHT || keyCode == Keys.D) ? 1 : -1;
                // lastKeyCode holds the key code, not the direction, so LEFT followed by A counts
                // as a different key and stays slow.
                if (count == 2 && lastKeyCode == keyCode) {
                    gameControl.moveFast(moveDir);
                } else
                    gameControl.moveSlow(moveDir);
                lastKeyCode = keyCode;
                break;
            case Keys.NUMPAD_1:
            case Keys.NUMPAD_2:
            case Keys.NUMPAD_3:
            case       Keys.NUMPAD_4:
                if (gameControl.isControl() == false) {
                    // numpad 1-4 trigger skills 1-4
                    int skillIndex = keyCode - Keys.NUMPAD_0;
                    // This relies on NUMPAD_1 to NUMPAD_4 being consecutive key codes 145 to 148,
                    // so skillIndex runs from 1 to 4.
                    gameControl.skill(skillIndex);
                }
                break;
        }
        return super.gKeyDown(keyCode);
    }

    @Override
    public void dispose() {
         // Shared static state is cleared and the camera offset is reset to 0,0 before the assets
         // are released.
         GameAssist.clearObject();
         Tools.setOffXY(0,0);
         GameLogic.clear();
         ManageBg.unloadBg();
       this.unloadAssets();
        Gdx.app.error("GDX", "GameScreen.dispose()");
    }

    @Override
    public void pause() {
        Gdx.app.error("GDX", "GameScreen.pause()");
    }

    @Override
    public void resume() {
        Gdx.app.error("GDX", "GameScreen.resume()");
    }

    private int selectRoleId;
   
    @Override
    public void loadAssets() {
        DebugTools.timeBegin();

        // Stored in a field so unloadAssets later releases the same role's spine.
        selectRoleId = GameData.getCurrentAlienId();

        ActMap actMap = GAssetsManager.getActMap(GameScreen.act);
        // Used as a set: only the keys matter, and null values mark a monster id as needed.
        ObjectMap<Integer, Object> map = new ObjectMap<Integer, Object>(13);

        ObjectMap<Integer, OutEnemy> outEnemys = actMap.outEnemys;

        for (OutEnemy outEnemy : outEnemys.values()) {
            Array<EnemyData> enemyDatas = outEnemy.enemyDatas;
            for (int i = 0,len=enemyDatas.size; i < len; i++) {
                EnemyData enemyData = enemyDatas.get(i);
                int monsterId = EntityData.getEnemyToId(enemyData.id).getMonsterId();
                // An id used by several enemies, or in several waves, is still loaded once because
                // put overwrites the earlier key.
                map.put(monsterId, null); //记录加载的怪
            }
        }

        Tools.loadParticleEffect(35);
        Tools.loadParticleEffect(2);
        Tools.loadParticleEffect(14);
        Tools.loadParticleEffect(15);
        Tools.loadParticleEffect(17);
        Tools.loadParticleEffect(16);
        Tools.loadParticleEffect(0);
        Tools.loadParticleEffect(1);
        Tools.loadParticleEffect(3);
        Tools.loadParticleEffect(12);
        Tools.loadParticleEffect(13);
        Tools.loadParticleEffect(8);
        Tools.loadParticleEffect(9);
        Tools.loadParticleEffect(10);
        Tools.loadParticleEffect(11);
        Tools.loadParticleEffect(7);
        Tools.loadParticleEffect(4);
        Tools.loadParticleEffect(5);
        Tools.loadParticleEffect(6);

        //怪物骨骼
        for (Iterator<Integer> iterator = map.keys().iterator(); iterator
                .hasNext(); ) {
            Integer id = iterator.next();
            // Monster skeletons are indexed at monster id plus 12, so monster 1 loads spine 13.
            GAssetsManager.loadSpine(id + 12);

        }

        GAssetsManager.loadSpine(7);

        GAssetsManager.loadSpine(1);

        GAssetsManager.loadSpine(8);
        GAssetsManager.loadSpine(A.alienAnimationName(selectRoleId));
        GAssetsManager.loadSpine(27);
        GAssetsManager.loadMusic(7);
        GAssetsManager.loadMusic(0);
        for (int i = 0; i < MS.soundGames.length; i++)
            GAssetsManager.loadSound(MS.soundGames[i]);
        for (int i = 0; i < MS.soundGameEnemys.length; i++)
            ;

        int[] roleSounds = MS.getRoleSound(selectRoleId);
        for (int i = 0; i < roleSounds.length; i++)
            GAssetsManager.loadSound(roleSounds[i]);
        GAssetsManager.loadSound(MS.getChuSound(selectRoleId));
        Tools.loadPackTextureRegion(5);
    }

    public void unloadAssets() {
        // Relies on selectRoleId still holding the value set in loadAssets.
        GAssetsManager.unloadSpine(A.alienAnimationName(selectRoleId));
        GAssetsManager.unloadSpine(27);
        GAssetsManager.unloadSpine(1);
        GAssetsManager.unloadSpine(8);

        GAssetsManager.unloadSpine(7);

        // Checks spine indices 13 through 25 and unloads only the ones that are loaded, so
        // monsters this act never used are skipped.
        for (int i = 0; i < 13; i++) {
            if (GAssetsManager.isLoadSpine((i + 13)))
                GAssetsManager.unloadSpine(i + 13);
        }
        Tools.unloadPackTextureRegion(5);
        
        GAssetsManager.unloadActMap(GameScreen.act);
    }

}
