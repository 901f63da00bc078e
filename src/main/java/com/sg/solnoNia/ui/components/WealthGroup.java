/*
 * Shows the player's gold and diamond totals as two tappable counters, and each counter opens the
 * store. One shared instance is built by intiUI, which frees any old number sprites and reads the
 * Wealth object from GameData. The set, add and trundle methods first write the new total into
 * that Wealth object, then update the matching sprite, either at once or as a rolling animation. A
 * shared canClick flag gates both counters, and opening the store clears it.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.Wealth;
import com.sg.solnoNia.listener.CheckUpListener;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.StoreUI;
import com.sg.renmeto.Util;

/**
 * 财富 包括金币，钻石
 */
public class WealthGroup extends Group {
    private GNumSprite goldNum;
    private GNumSprite diamondNum;
    private Wealth wealth;
    private boolean canClick;
    /**
     * Length in seconds of the rolling-number animation used by the trundle methods.
     */
    private final float END_TIME = 0.4f;

    /**
     * Created lazily by getWealthGroup; the constructor is private, so every caller shares this
     * one group.
     */
    private static WealthGroup wealthGroup;

    private WealthGroup() {
        canClick = true;
    }

    /**
     * Can be called again to rebuild: reset frees the previous number sprites and removes every
     * child first, so the counters never stack. It lays out the gold counter at x 0 and the
     * diamond counter at x 250 inside a 450 by 52 group.
     */
    public void intiUI() {
        reset();
        setSize(450, 52);
        resetWealth();

        int gold = wealth.getGold();
        int diamond = wealth.getDiamond();

        TextureRegion numRegion = Tools.getImage(233);

        goldNum = GNumSprite.getNumSprite(numRegion, gold, -2, (byte) 3);
        goldNum.setName("goldNum");
        goldNum.setWidth(goldNum.getWidth());

        AddWealth goldWealth = new AddWealth(Tools.getImage(230), goldNum, 32);
        addActor(goldWealth);
        // check runs on touch down and up runs on click, so a tap is refused while canClick is
        // false. After the store opens, both counters stay disabled until something calls
        // setCanClick(true).
        goldWealth.setCheckUpListener(new CheckUpListener.CheckUpAdapter() {
            @Override
            public boolean check(InputEvent event, float x, float y, int pointer, int button) {
                return canClick;
            }

            @Override
            public void up(InputEvent event, float x, float y, int pointer, int button) {
                MS.playButton();
                StoreUI storeUI = StoreUI.getStoreUI();
                // The gold counter passes 1 to the store's initUI and the diamond counter below
                // passes 2.
                storeUI.initUI(1);
                setCanClick(false);
                GameStage.addToLayer(GameLayer.sprite, storeUI);
            }
        });

        diamondNum = GNumSprite.getNumSprite(numRegion, diamond, -2, (byte) 3);
        diamondNum.setName("diamondNum");
        diamondNum.setWidth(diamondNum.getWidth());

        AddWealth diamondWealth = new AddWealth(Tools.getImage(231), diamondNum, 33);
        diamondWealth.setPosition(250, 0);
        addActor(diamondWealth);
        diamondWealth.setCheckUpListener(new CheckUpListener.CheckUpAdapter() {
            @Override
            public boolean check(InputEvent event, float x, float y, int pointer, int button) {
                return canClick;
            }

            @Override
            public void up(InputEvent event, float x, float y, int pointer, int button) {
                MS.playButton();
                StoreUI storeUI = StoreUI.getStoreUI();
                storeUI.initUI(2);
                setCanClick(false);
                GameStage.addToLayer(GameLayer.sprite, storeUI);
            }
        });
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * Clearing wealth makes the next resetWealth call fetch it from GameData again.
     */
    private void reset() {
        if (goldNum != null) {
            goldNum.free();
            goldNum = null;
        }
        if (diamondNum != null) {
            diamondNum.free();
            diamondNum = null;
        }
        wealth = null;
        clear();
    }

    /**
     * Works before intiUI as well: the total is still stored in Wealth, and only the sprite update
     * is skipped while the sprite is null.
     */
    public void setGoldNum(int gold) {
        resetWealth();
        wealth.setGold(gold);
        if (goldNum != null) {
            goldNum.setNum(gold);
        }
    }

    /**
     * value may be negative to spend gold, as the presenters do with addGoldNum(-cost).
     */
    public void addGoldNum(int value) {
        resetWealth();
        wealth.addGold(value);
        if (goldNum != null) {
            goldNum.setNum(wealth.getGold());
        }
    }

    /**
     * The stored total changes at once while the sprite rolls. For example, with 100 gold,
     * trundleGoldToNum(250) stores 250 and animates the display from 100 to 250 over 0.4 seconds.
     */
    public void trundleGoldToNum(int gold) {
        resetWealth();
        int oldGold = wealth.getGold();
        wealth.setGold(gold);
        if (goldNum != null) {
            Action action = Util.changeNumAction(goldNum, oldGold, gold, END_TIME);
            goldNum.addAction(action);
        }
    }

    /**
     * Relative form of trundleGoldToNum: with 100 gold, addTrundleGold(50) stores 150 and rolls
     * the display from 100 to 150.
     */
    public void addTrundleGold(int value) {
        resetWealth();
        int oldGold = wealth.getGold();
        wealth.addGold(value);
        if (goldNum != null) {
            Action action = Util.changeNumAction(goldNum, oldGold, wealth.getGold(), END_TIME);
            goldNum.addAction(action);
        }
    }

    /**
     * Diamond counterparts of the gold methods, with the same behaviour when the sprite is null.
     */
    public void setDiamondNum(int diamond) {
        resetWealth();
        wealth.setDiamond(diamond);
        if (diamondNum != null) {
            diamondNum.setNum(diamond);
        }
    }

    public void addDiamondNum(int value) {
        resetWealth();
        wealth.addDiamond(value);
        if (diamondNum != null) {
            diamondNum.setNum(wealth.getDiamond());
        }
    }

    public void trundleDiamondToNum(int diamond) {
        resetWealth();
        int oldDiamond = wealth.getDiamond();
        wealth.setDiamond(diamond);
        if (diamondNum != null) {
            Action action = Util.changeNumAction(diamondNum, oldDiamond, diamond, END_TIME);
            diamondNum.addAction(action);
        }
    }

    public void addTrundeDiamond(int value) {
        resetWealth();
        int oldDiamond = wealth.getDiamond();
        wealth.addDiamond(value);
        if (diamondNum != null) {
            Action action = Util.changeNumAction(diamondNum, oldDiamond, wealth.getDiamond(), END_TIME);
            diamondNum.addAction(action);
        }
    }

    /**
     * Fetches the shared Wealth lazily, so every mutator works on GameData's current object.
     */
    private void resetWealth() {
        if (wealth == null) {
            wealth = GameData.getWealth();
        }
    }

    public static WealthGroup getWealthGroup() {
        if (wealthGroup == null) {
            wealthGroup = new WealthGroup();
        }
        return wealthGroup;
    }

    /**
     * Inner class, so the listeners created in intiUI can read the outer canClick field. Its
     * origin is centered, so the 1.1 press scale grows around the middle.
     */
    public class AddWealth extends Group {
        private CheckUpListener checkUpListener;

        /**
         * particleIndex is passed through as the first argument of GameAssist.getParticleSystem.
         */
        public AddWealth(TextureRegion bgRegion, GNumSprite numSprite, int particleIndex) {
            setSize(bgRegion.getRegionWidth(), bgRegion.getRegionHeight());
            setOrigin(Align.center);
            TextureActor bgActor = new TextureActor(bgRegion);
            bgActor.setName("bgActor");
            addActor(bgActor);

            // The number, the particle and the plus icon sit at fixed offsets from the
            // background's lower-left corner.
            numSprite.setPosition(100, 15);
            addActor(numSprite);

            GameParticle particle = GameAssist.getParticleSystem(particleIndex, 1, 1).create(50, 20);
            particle.setPosition(98, 26);
            addActor(particle);

            TextureRegion addRegion = Tools.getImage(232);
            TextureActor addActor = new TextureActor(addRegion);
            addActor.setName("addActor");
            addActor.setPosition(160, 5);
            addActor(addActor);

            // clickListener is declared below, but it is an instance field initializer, so it is
            // assigned before this constructor body runs and is not null here.
            addListener(clickListener);
        }

        private ClickListener clickListener = new ClickListener() {
            // Records whether this listener accepted the current press, so enter and exit only
            // rescale while a press is held.
            private boolean isDown;

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                if (isDown) {
                    setScale(1.1f);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false without calling super leaves the ClickListener unpressed, so
                // clicked never fires for a refused touch. This is also why clicked can call
                // checkUpListener without a null test. Pointer and button are passed to check as
                // 0.
                if (checkUpListener != null && checkUpListener.check(event, x, y, 0, 0)) {
                    isDown = true;
                    setScale(1.1f);
                    return super.touchDown(event, x, y, pointer, button);
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                isDown = false;
                setScale(1f);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                if (isDown) {
                    setScale(1f);
                }
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Taps after the first in a quick series are ignored, so a double tap opens the
                // store once.
                if (getTapCount() <= 1) {
                    checkUpListener.up(event, x, y, 0, 0);
                }
            }
        };

        public void setCheckUpListener(CheckUpListener checkUpListener) {
            this.checkUpListener = checkUpListener;
        }

    }
}
