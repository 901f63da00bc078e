/*
 * Shows four cumulative-payment reward tiers, each with a threshold, a progress label and one of
 * three states: not reached, already claimed or claimable. Each state is chosen when the panel is
 * built from PayItem's paid total and claim flags. Claiming grants goods, records the claim
 * through PayItem and swaps that tier's button for claimed text in place. creatText is also used
 * by other panels to make their status labels.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.Goods;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.renmeto.PayItem;
import com.sg.renmeto.Util;

public class Recharge extends UIFill {
    /**
     * Single lazily created instance returned by getRecharge.
     */
    private static Recharge recharge;
    private Group panel;
    /**
     * Thresholds in whole units; the paid total is compared at a scale of 100, so tier 0 needs a
     * paid total of 3000.
     */
    private final int[] targetMoneys = {30, 50, 80, 120};
    /**
     * Keeps each tier's current status actor by tier index so click can replace the right one.
     */
    private Array<Actor> buttons = new Array<>(4);
     private Recharge (){}

    public static Recharge getRecharge() {
        if (recharge == null){
            recharge = new Recharge();
        }
        return recharge;
    }

    @Override
    public void initUI() {
        super.initUI();
        Util.pageAdd();
        final int w = 644;
        final int h = 389;

        panel = new Group();
        panel.setSize(w,h);
        panel.setPosition(424,240,Align.center);
        addActor(panel);


        TextureActor bg = new TextureActor(Tools.getImage(25));
        panel.addActor(bg);

        buttons.clear();
        for (int i = 0; i < 4; i++) {
            final int target = targetMoneys[i];
            final int current = PayItem.getPayMoney();
            Actor touchButton;
            // A total of 2950 is below 30*100, so tier 0 shows not finished; the paid check comes
            // before the claim flag, so only reached tiers can show claimed or a button.
            if (current < target*100) {
                touchButton =  creatText("未完成");
                touchButton.setPosition(545, 95+(i*70),Align.center);
            } else if (PayItem.isReceive(i)) {
                touchButton =  creatText("已领取");
                touchButton.setPosition(545, 95+(i*70),Align.center);
            } else {
                touchButton = new TouchButton(Tools.getImage(13), Tools.getImage(21));
                // The button sits 7 pixels higher than the text labels to line up visually in the
                // same row.
                touchButton.setPosition(545, 88+(i*70),Align.center);
                touchButton.addListener(clickListener(i));
            }
            buttons.add(touchButton);
            panel.addActor(touchButton);

            GTextActor gTextActor = new GTextActor(GameAssist.getBitmapFont1());
            gTextActor.setSize(90,17);
            gTextActor.setColor(Color.WHITE);
            gTextActor.setAlignment(Align.center);
            // Integer division drops the remainder, so a total of 2950 shows as (29/30).
            gTextActor.setText("(" +  current/100  + "/"+ target +")");
            gTextActor.setPosition(545,110+(i*70),Align.center | Align.bottom);
            panel.addActor(gTextActor);
        }

        final TextureButton close = GameAssist.getAllClose();
        close.setPosition(605, 0);
        close.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the first tap of a quick series closes the panel, so the page counter is
                // not decremented twice.
                if(getTapCount() <= 1){
                    MS.playBlack();
                    Util.pageRemove();
                    remove();
                }
            }
        });
        panel.addActor(close);
    }

    private ClickListener clickListener(final int index) {
        return  new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(getTapCount() <=1 ) {
                    MS.playBuyButton();
                    // The index is captured per button, so each listener claims only its own tier.
                    Recharge.this.click(index);
                }
            }
        };
    }
    private void click(int index){
        Goods goods = new Goods();
        switch (index) {
            case 0:
                goods.gold = 15000;
                break;
            case 1:
                goods.gold = 35000;
                break;
            case 2:
                goods.gold = 60000;
                break;
            // The top tier gives 60000 gold and 400 diamonds; if alien 4 is already unlocked it
            // instead adds 40000 and 100, for 100000 and 500 in total.
            case 3:
                goods.gold = 60000;
                goods.diamond = 400;
                if (GameData.getAlienData(4).isUnlock()) {
                    goods.gold += 40000;
                    goods.diamond += 100;
                } else {
                    GameData.unlockAlien(4);
                    try {
                        // Any exception from refreshing the main UI is logged at debug level and
                        // ignored, so the reward is still granted and recorded.
                        MainUI.getMainUI().refresh();
                    } catch (Exception e) {
                        Gdx.app.debug("GDX","Recharge.click():" + e.toString());
                    }
                }
                break;
        }
        // Goods are granted and the claim recorded before the button is swapped, so reopening the
        // panel shows this tier as claimed.
        PayItem.executeGoods(goods);
        PayItem.receive(index);
        GameAssist.tip("领取成功");
        GTextActor touchButton = creatText("已领取");
        touchButton.setPosition(545, 95+(index*70),Align.center);
        Actor actor = buttons.get(index);
        actor.remove();
        panel.addActor(touchButton);
        // The array slot is replaced with the claimed text, so the tier's slot no longer holds the
        // removed button.
        buttons.set(index,touchButton);
    }

    /**
     * Makes a fixed-size, centred label in the shared bitmap font and colour; callers still need
     * to position it.
     */
    public static GTextActor creatText(String txt) {
        final GTextActor buttonText = new GTextActor(GameAssist.getBitmapFont1());
        buttonText.setSize(93, 20);
        buttonText.setColor(GameAssist.getColor(-170364161));
        buttonText.setText(txt);
        buttonText.setAlignment(Align.center);
        return buttonText;
    }
}
