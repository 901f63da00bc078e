/*
 * Builds a scrollable panel of seven reward rows driven by four activity counters held in
 * ActivityData, plus number sprites that show those counters. Each row's entry in tactics lists
 * the counters it draws on. A row shows its claim button only while every listed counter is above
 * zero. Claiming takes one from each listed counter, grants that row's Goods and then refreshes
 * every row and number, because rows share counters.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.Actors.GClipGroup;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.ActivityData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.Goods;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.renmeto.PayItem;
import com.sg.renmeto.Util;

public class NewYear extends UIFill {
    /**
     * Lazily created single instance; getNewYear builds it on first use and returns the same
     * object afterwards.
     */
    private static NewYear newYear;
    private Group content;
    private Group panel;

    // activity indexes consumed by each reward item
    private final int[][] tactics = {{0,1},{2,3},{0,1,2,3},{0},{1},{2},{3}};
    /**
     * Holds the seven rows and the four number sprites so refreshAll can update them without
     * searching the panel.
     */
    private Array<Item> items = new Array<>(7);
    private Array<GNumSprite> nums = new Array<>(4);
    private NewYear (){}

    public static NewYear getNewYear() {
        if (newYear == null){
            newYear = new NewYear();
        }
        return newYear;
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

        TextureActor bg = new TextureActor(Tools.getImage(12));
        panel.addActor(bg);

        // Clearing first means a rebuild starts from empty lists rather than appending to actors
        // from an earlier build.
        items.clear();
        nums.clear();
        ActivityData activityData = GameData.getActivityData();
        for (int i = 0; i < 4; i++) {
            // One sprite per activity counter 0..3, laid out 46 pixels apart, so nums index i
            // always matches activity index i.
            GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(213),activityData.getActivity(i),-4, (byte) 3);
            numSprite.setName("numSprite" + i);
            numSprite.setSize(22,20);
            numSprite.setPosition(466 + i*46,35);
            panel.addActor(numSprite);
            nums.add(numSprite);
        }
        
        content = new Group();
        // Seven rows at 70-pixel steps reach y=420+68=488, so this height covers all rows and sets
        // the scroll range.
        content.setSize(575, 488);

        // Only a 230-pixel-high window of the 488-pixel content is drawn, and the rest is reached
        // by dragging.
        final GClipGroup clipGroup = new GClipGroup();
        clipGroup.setSize(575,230);
        clipGroup.setClip(0,0,575,230);
        clipGroup.setPosition(panel.getWidth()/2, 246,Align.center);
        panel.addActor(clipGroup);

        Item item;
        for (int i = 0; i < 7; i++) {
            item = new Item(i);
            item.setY(i*70);
            item.refresh();
            items.add(item);
            content.addActor(item);
        }
        clipGroup.addActor(content);
        clipGroup.addListener(new ActorGestureListener(){
            private float cY;
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX,
                            float deltaY) {
                // Dragging moves content by deltaY, clamped between -(488-230)=-258 and 0 so no
                // gap opens above or below the rows.
                cY = content.getY() + deltaY;
                if(cY > 0){
                    cY = 0;
                }
                if(cY < -(content.getHeight()- clipGroup.getHeight())){
                    cY = -(content.getHeight()- clipGroup.getHeight());
                }
                content.setY(cY);
            }
        });

        final TextureButton close = GameAssist.getAllClose();
        close.setPosition(605, 0);
        close.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // ClickListener counts quick repeated taps; acting only on the first keeps a fast
                // double tap from running the handler twice.
                if(getTapCount() <= 1){
                    MS.playBlack();
                    Util.pageRemove();
                    remove();
                }
            }
        });
        panel.addActor(close);
    }

    /**
     * Re-reads all four counters and re-evaluates every row, since claiming one row can disable
     * others that share its counters.
     */
    private void refreshAll() {
        ActivityData activityData = GameData.getActivityData();
        for (int i = 0; i < nums.size; i++) {
            nums.get(i).setNum(activityData.getActivity(i));
        }

        for (Item item : items) {
            item.refresh();
        }
    }

    /**
     * Maps a row id to its reward and matches the order of tactics; an id outside 0..6 returns a
     * Goods with no fields set here.
     */
    private static Goods getGoods(int id) {
        Goods goods = new Goods();
        switch (id) {
            case 0:
                goods.gold = 5000;
                break;
            case 1:
                goods.consumeX = 2500;
                break;
            case 2:
                goods.gold = 5000;
                goods.expBookB = 3;
                break;
            case 3:
                goods.gold = 2000;
                break;
            case 4:
                goods.gold = 1000;
                goods.expBookA = 1;
                break;
            case 5:
                goods.expBookB = 1;
                break;
            case 6:
                goods.consumeX = 1000;
                break;
        }
        return goods;
    }

    /**
     * One reward row; its id selects both its background image and its tactics entry.
     */
    public  class Item extends Group{
        private int id;
        private TouchButton receive;
        public Item(int id) {
            this.id = id;
            setSize(575, 68);
            TextureActor bg = new TextureActor(Tools.getImage(id + 14));
            addActor(bg);

            // The not-finished text stays in place, and the claim button added after it is drawn
            // on top whenever it is visible.
            GTextActor noReceive = Recharge.creatText("未完成");
            noReceive.setPosition(525, 40,Align.center);
            addActor(noReceive);

            receive = new TouchButton(Tools.getImage(13), Tools.getImage(21));
            receive.setPosition(520, 35,Align.center);
            receive.setVisible(false);
            addActor(receive);
            receive.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (getTapCount() <=1 ) {
                        MS.playBuyButton();
                        // Counters are spent before the goods are granted and the rows refreshed,
                        // so refreshAll sees the lowered counters.
                        execute();
                        PayItem.executeGoods(getGoods(getId()));
                        GameAssist.tip("领取成功");
                        refreshAll();
                    }
                }
            });
        }
        /**
         * Takes exactly one from each counter this row lists; for row 2 that is one from each of
         * counters 0, 1, 2 and 3.
         */
        private void execute() {
            int[] indexes = tactics[id];
            ActivityData activityData = GameData.getActivityData();
            for (int i = 0; i < indexes.length; i++) {
                activityData.addActivity(indexes[i],-1);
            }
        }

        public int getId() {
            return id;
        }

        /**
         * The button shows only when every listed counter is positive; for row 0, counters 0=2 and
         * 1=0 hide it because counter 1 is not above zero.
         */
        public void refresh() {
            int[] indexes = tactics[id];
            boolean visible = true;
            ActivityData activityData = GameData.getActivityData();
            for (int i = 0; i < indexes.length; i++) {
                if (activityData.getActivity(indexes[i]) <= 0) {
                    visible = false;
                    break;
                }
            }
            receive.setVisible(visible);
        }
    }
}
