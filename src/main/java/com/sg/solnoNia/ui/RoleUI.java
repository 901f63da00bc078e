/*
 * Builds the role-selection screen: the player picks one of five aliens, sees its level, fighting
 * value, four attribute bars and four skill levels, upgrades it, and starts a stage. RoleUI is a
 * lazily created singleton, so roleId, rank, rankType and the visible flag carry over between
 * showings. showGoBattle or hideGBattle set the flag, and then initUI picks the role, may lend
 * alien 3 during a tutorial try-out, and starts RolePresenter. Two carousels, a SlideGrop of
 * AlienItems and a SlideRound of RoleHeads, are kept on the same index by their click listeners,
 * and every selection calls presenter.transform, while onShowView fills the right panel from an
 * AlienData. The start button goes through checkRole, which either opens a try-out reward popup,
 * buys or summons a locked alien, or saves state and loads GameScreen.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.SProgressActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.constant.AttriEnum;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SelectInfo;
import com.sg.solnoNia.data.SkillData;
import com.sg.solnoNia.group.LoadingGroup;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.listener.ClickCallListener;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.scene.GameLogic;
import com.sg.solnoNia.scene.GameScreen;
import com.sg.solnoNia.ui.components.AlienItem;
import com.sg.solnoNia.ui.components.SlideGrop;
import com.sg.solnoNia.ui.components.SlideRound;
import com.sg.solnoNia.ui.components.WealthGroup;
import com.sg.solnoNia.ui.mvp.Contract;
import com.sg.solnoNia.ui.mvp.RolePresenter;
import com.sg.solnoNia.ui.mvp.UIGroup;
import com.sg.renmeto.Util;

public class RoleUI extends UIGroup implements Contract.IRoleView {
    /**
     * The single shared instance, created on the first getRoleUI call and reused after that.
     */
    private static RoleUI roleUI;

    private RolePresenter presenter = new RolePresenter();

    private TextureButton leftButton, rightButton;
    private TouchButton goBattle;
    private Group panelRight;
    private TextureActor nameActor;
    private GNumSprite lvNum, fightingNum;

    public BitmapFont bitmapFont;
    private SlideRound<RoleHead> slideRound;
    private SlideGrop<AlienItem> slideGrop;

    /**
     * Index 0..4 of the shown alien; it indexes alienItems, the columns of max, and the RoleHead
     * ids.
     */
    private int roleId = 0;

    private Array<AlienItem> alienItems = new Array<>(5);

    private Array<GNumSprite> nums = new Array<>(4);//属性数字集
    private Array<SProgressActor> pros = new Array<>(4);//属性进度集
    private Array<TextureActor> skillIcons = new Array<>(4);//技能图标集
    private Array<GTextActor> skillLvs = new Array<>(4);//技能级别集

    /**
     * Controls whether the start button is shown and whether initUI runs the try-out and teaching
     * checks. It is a separate field from the actor visibility that setVisible changes.
     */
    private boolean visible = true;
    /**
     * rank and rankType are set by showGoBattle and read by goGame and the try-out checks;
     * rankType 1 selects the simple chapter and any other value the elite one.
     */
    private int rank;
    private int rankType;

    //开局显示
    public void showGoBattle(int rank, int rankType) {
        // Call this before initUI so that the try-out switch sees the new rank.
        this.visible = true;
        this.rank = rank;
        this.rankType = rankType;
    }

    /**
     * Only clears the flag; rank and rankType keep their last values.
     */
    public void hideGBattle() {
        this.visible = false;
    }

    /**
     * Private so that getRoleUI is the only way to get an instance.
     */
    private RoleUI() {

    }

    public static RoleUI getRoleUI() {
        if (roleUI == null) {
            roleUI = new RoleUI();
        }
        return roleUI;
    }

    public void initUI() {
        // Uses the alien stored as current in GameData.
        initUI(GameData.getCurrentAlienId());
    }

    /**
     * 初始化系统数据
     */
    public void initUI(int roleId) {
        // Stored before the try-out switch because tryAlien may overwrite it with 3.
        this.roleId = roleId;

        if (visible) {
            // Try-out step 1 at rank 2 lends alien 3 if it is locked and then advances the step.
            // Step 3 at rank 4 advances only once alien 3 is unlocked; otherwise it lends it
            // again. Every other step leaves the choice unchanged.
            switch (Teaching.getTryOut()) {
                case 1: {
                    AlienData thunder = GameData.getAlienData(3);
                    if (rank == 2) {
                        if (!thunder.isUnlock()) {
                            tryAlien();
                        }
                        Teaching.nextTryOut();
                    }
                    break;
                }

                case 3: {
                    AlienData thunder = GameData.getAlienData(3);
                    if (rank == 4) {
                        if (thunder.isUnlock()) {
                            Teaching.nextTryOut();
                        } else {
                            tryAlien();
                        }
                    }
                    break;
                }

                default:
                    break;
            }

        }

        // Must be set before right() builds the skill-level texts and the price label, because
        // both take bitmapFont.
        bitmapFont = GameAssist.getBitmapFont1();
        addPresenters(presenter);
        presenter.init(this);

        //引导
        if (visible) {
            // Teaching checks run only when the start button is shown.
            Teaching.getTeaching().checkTeach(1, 3);
            Teaching.getTeaching().checkTeach(4, 16);
        }
    }

    private void tryAlien() {
        // Saves alien 3 as current and selects it, so create scrolls to it and checkRole tests its
        // unlock state.
        GameData.setCurrentAlien(3);
        roleId = 3;
    }

    @Override
    public void create() {
        // Removes the children of a previous create, because the singleton can be built again;
        // left and right also clear their arrays for the same reason.
        clear();

        // Paired with Util.pageRemove in close.
        Util.pageAdd();

        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

        Image bg = new Image(Tools.getImage(514));
        addActor(bg);

        // left must run before the final setSelectedIndex, because it creates slideGrop.
        left();
        right();

        other();

        // Scrolls the item carousel to roleId, which can be 3 after tryAlien.
        slideGrop.setSelectedIndex(roleId);
    }

    private void other() {
        goBattle = new TouchButton(Tools.getImage(222), Tools.getImage(223));
        goBattle.setPosition(580, 410);
        // Hidden when hideGBattle was called before this build.
        goBattle.setVisible(visible);
        GameAssist.addButtonParticle(goBattle);
        addActor(goBattle);

        goBattle.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                MS.playButton();

                checkRole();
            }
        });
    }

    /**
     * Chooses what the start button does. The try-out case opens a reward popup. An unlocked alien
     * starts the game. A locked one shows a tip, is bought for gold, or goes to summoning.
     */
    private void checkRole() {
        // 是否是体验抵假装备领取界面
        if (rank == 2 && Teaching.getTryOut() == 2
                && !GameData.getAlienData(3).isUnlock()) {
            // This branch is taken only at rank 2, try-out step 2, while alien 3 is still locked.
            ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
            receiveGroup.initUI();

            // goGame is passed as the popup's runnable, so the game starts from inside the popup
            // and not directly here.
            Group group = PopUp.TiYanDiJa(new Runnable() {

                @Override
                public void run() {
                    goGame();
                }
            });

            receiveGroup.addReceive(group);

            receiveGroup.start();

            GameStage.addToLayer(GameLayer.ui, receiveGroup);
        } else {
            // Tests the alien currently selected in the carousels, not the stored current alien.
            boolean unlock = GameData.getAlienData(roleId).isUnlock();
            if (unlock) {
                goGame();
            } else//未解锁
            {
                // When PopUp.isA holds, only a tip image is shown and nothing is unlocked.
                if (PopUp.isA()) {
                    GameAssist.tip(Tools.getImage(399));
                } else if (roleId == 1 && GameData.getGold() >= 30000) {
                    GameData.unlockAlien(roleId);
                    WealthGroup.getWealthGroup().addGoldNum(-30000);
                    unlockRun.run();
                    GameData.writeWealth();
                    GameData.writeData();

                } else {
                    // Every other locked case goes to MainUI.ZhaoHuan with unlockRun as the
                    // callback that unlocks the selected item.
                    MainUI.ZhaoHuan(roleId, unlockRun);
                }
            }
        }
    }

    private void goGame() {
        // Hands rank and rankType to the game logic and records the chapter as selected in the
        // simple or elite list.
        GameLogic.setRank(rank);
        GameLogic.setRankType(rankType);
        int chapter = SelectInfo.rankToChapter(rank);

        if (rankType == 1) {
            SelectInfo.setSelectSimpleChapter(chapter);
        } else {
            SelectInfo.setSelectEliteChapter(chapter);
        }

        // Both indexes are shifted by one in the level file name; chapter 0 and child 2 give
        // act_1_3.xml.
        int act = chapter + 1;
        int chlid = SelectInfo.rankToChild(rank) + 1;
        GameScreen.act = "act_" + act + "_" + chlid + ".xml";

        // Progress and wealth are saved before the screen changes.
        GameData.writeFreeData();
        GameData.writeWealth();

        // Loads GameScreen behind a fade and a loading group.
        GMain.getGMain().loadToScreen(new GameScreen(),
                GTransitionFade.init(0), new LoadingGroup());

        Gdx.app.error("GDX", "RoleUI.other().clicked()" + rank + " " + rankType + " " + GameScreen.act);
    }

    private void left() {
        // alienItems is cleared before the five items are rebuilt, so it always holds ids 0..4 in
        // order, matching unlockRun's get(roleId).
        slideGrop = new SlideGrop<AlienItem>();// 滚动人物对象
        slideGrop.initUI();
        alienItems.clear();
        for (int i = 0; i < 5; i++) {
            AlienItem alienItem = new AlienItem();
            alienItem.initUI(i);
            alienItems.add(alienItem);
        }
        slideGrop.setPosition(16, 70);
        slideGrop.add(alienItems);

        Array<RoleHead> array = new Array<RoleHead>(5);
        // Head i takes image 224 + i and id i, in the same order as the AlienItems, so both
        // carousels share one index.
        for (int i = 0; i < 5; i++) {
            RoleHead actor = new RoleHead(Tools.getImage(224 + i));
            actor.setId(i);
            array.add(actor);
        }

        slideRound = new SlideRound<RoleHead>(240, 80);
        slideRound.setSize(240, 80);
        slideRound.setPosition(45, 390);
        slideRound.add(array);
        slideRound.initUI();

        // A head click updates roleId and posts the item carousel's selection to the next frame
        // through postRunnable, outside the current input event, then asks the presenter to
        // refresh the panel.
        slideRound.setCallListener(new ClickCallListener<RoleHead>() {

            @Override
            public void clicked(RoleHead obj) {
                roleId = obj.getId();

                MS.playButton();

                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        slideGrop.setSelectedIndex(roleId, false);
                    }
                });
                presenter.transform(roleId);
                Gdx.app.log("GDX_LOG", "RoleUI.left() slideRound() {...}.clicked()" + roleId);
            }
        });

        // An item click moves the head carousel with setIndex, so both stay on the same alien.
        slideGrop.setCallListener(new ClickCallListener<AlienItem>() {

            @Override
            public void clicked(AlienItem obj) {
                roleId = obj.getId();
                slideRound.setIndex(roleId);
                presenter.transform(roleId);
                Gdx.app.log("GDX_LOG", "RoleUI.left() slideGrop() {...}.clicked()" + roleId);
            }
        });

        leftButton = new TextureButton(Tools.getImage(249), true, 1.1f);
        leftButton.setPosition(0, 250);
        rightButton = new TextureButton(Tools.getImage(250), true, 1.1f);
        rightButton.setPosition(297, 250);

        addActor(slideGrop);

        addActor(slideRound);
        addActor(leftButton);
        addActor(rightButton);

        // getTapCount above 1 means a rapid repeat tap, which is ignored, as is any tap while
        // slideRound reports a click in progress. The left arrow calls goRight and the right arrow
        // goLeft.
        leftButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1 && !slideRound.isClick()) {
                    MS.playButton();
                    slideGrop.goRight();
                }
            }
        });

        rightButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (getTapCount() <= 1 && !slideRound.isClick()) {
                    MS.playButton();
                    slideGrop.goLeft();
                }
            }
        });
    }

    private void right() {
        // The panel is 480x340 at (355, 70); the positions of its children are in panel
        // coordinates.
        panelRight = new Group();
        panelRight.setSize(480, 340);
        panelRight.setPosition(355, 70);

        NinePatchActor ninePatchActor = GameAssist.creatNinePatch(480, 340);
        panelRight.addActor(ninePatchActor);

        TextureActor titleBg = new TextureActor(Tools.getImage(179));
        titleBg.setName("titleBg");
        titleBg.setPosition(21, 15);
        panelRight.addActor(titleBg);

        // The name and skill images start from the roleId at build time; onShowView replaces them
        // on each refresh.
        nameActor = new TextureActor(Tools.getImage(A.getAlienNameResId(roleId)));
        nameActor.setPosition(94.5f, 39, Align.center);
        nameActor.setName("name");
        panelRight.addActor(nameActor);

        TextureActor lvBg = new TextureActor(Tools.getImage(209));
        lvBg.setPosition(165, 29);
        lvBg.setName("lvAndfBg");
        panelRight.addActor(lvBg);

        // "44/60" and 1234 are placeholders that onShowView overwrites.
        lvNum = GNumSprite.getNumSprite(Tools.getImage(210), "44/60", "/", -4, (byte) 0);
        lvNum.setName("lvNum");
        lvNum.setPosition(212, 33);
        panelRight.addActor(lvNum);

        fightingNum = GNumSprite.getNumSprite(Tools.getImage(211), 1234, -4, (byte) 0);
        fightingNum.setName("fightingNum");
        fightingNum.setPosition(384, 33);
        panelRight.addActor(fightingNum);

        NinePatchActor shadowPatch = GameAssist.creatNinePatchSmal(260, 130);
        shadowPatch.setPosition(30, 74);
        shadowPatch.setName("shadowPatch");
        panelRight.addActor(shadowPatch);

        TextureActor leftActor = new TextureActor(Tools.getImage(212));
        leftActor.setPosition(33, 85);
        leftActor.setName("leftActor");
        panelRight.addActor(leftActor);

        TextureActor line = new TextureActor(Tools.getImage(189));
        line.setName("line");
        line.setPosition(240, 224, Align.center);
        panelRight.addActor(line);

        // Cleared because right runs on every create; element i of each array belongs to row i,
        // which onShowView fills.
        nums.clear();
        pros.clear();
        skillIcons.clear();
        skillLvs.clear();

        // Rows 0..3 are in the same order as value(): hp, attack, defence, crit. Numbers are
        // spaced 26 px apart and bars 28 px.
        for (int i = 0; i < 4; i++) {

            AttriEnum attriType = AttriEnum.get(i);

            GNumSprite attriNum = GNumSprite.getNumSprite(Tools.getImage(155), 1234, "%", -4, (byte) 0);
            attriNum.setName(attriType.getAttriName() + "num");
            attriNum.setPosition(100, 90 + i * 26);
            nums.add(attriNum);
            panelRight.addActor(attriNum);

            SProgressActor attriProgress = new SProgressActor(Tools.getImage(215), Tools.getImage(214));
            attriProgress.setPosition(160, 92 + i * 28);
            // The initial scales are 1, 0.9, 0.8 and 0.7; onShowView sets the real scale from the
            // max table.
            attriProgress.setScaleX(1 - i * 0.10f);//缩小进度条
            attriProgress.setValue(50, 100);
            attriProgress.setName(attriType.getAttriName() + "progress");
            pros.add(attriProgress);
            panelRight.addActor(attriProgress);

            TextureActor skillIcon = new TextureActor(Tools.getImage(A.getSkillResId(roleId, i)));// 技能图标
            skillIcon.setName("skillIcon" + i);
            skillIcon.setPosition(22 + i * 65, 227);
            skillIcons.add(skillIcon);
            panelRight.addActor(skillIcon);

            GTextActor skillLv = new GTextActor(bitmapFont);
            skillLv.setColor(Color.BLUE);
            skillLv.setAlignment(Align.center);
            skillLv.setText("1级");
            skillLv.setSize(50, 18);
            skillLv.setName("skill txt " + i);
            skillLv.setPosition(32 + i * 66, 298);
            skillLvs.add(skillLv);
            panelRight.addActor(skillLv);
        }

        // Each of the three upgrade buttons passes the current roleId to the presenter and ignores
        // repeat taps.
        TouchButton up = new TouchButton(Tools.getImage(220), Tools
                .getImage(221));
        up.setName("升级");
        up.setPosition(300, 89);
        panelRight.addActor(up);

        GTextActor shiman = new GTextActor(bitmapFont, "(花费10元)", true);
        shiman.setPosition(333, 190, Align.center);
        shiman.setColor(Color.BLUE);
        shiman.setName("提示文字");
        shiman.setScale(0.80f);
        shiman.setSize(90, 20);
        panelRight.addActor(shiman);

        TouchButton oneKeyUp = new TouchButton(Tools.getImage(218), Tools
                .getImage(219));
        oneKeyUp.setName("一键升级");
        oneKeyUp.setPosition(300, 144);
        panelRight.addActor(oneKeyUp);
        GameAssist.addButtonParticle(21, oneKeyUp);

        TouchButton skillUp = new TouchButton(Tools.getImage(216), Tools
                .getImage(217));
        skillUp.setName("技能升级");
        skillUp.setPosition(300, 239);
        panelRight.addActor(skillUp);

        up.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    presenter.up(roleId);
                }
            }
        });

        oneKeyUp.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    presenter.oneKeyUp(roleId);
                }
            }
        });
        skillUp.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    presenter.skillUp(roleId);
                }
            }
        });

        // Closes the whole screen, not just the panel.
        TextureButton close = GameAssist.getAllClose();
        close.setPosition(440, 0);
        panelRight.addActor(close);
        close.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        addActor(panelRight);
        // -------------------右侧结束
    }

    @Override
    public void close() {
        Util.pageRemove();
        remove();
        super.close();
    }

    /**
     * Returns a listener that tints its actor on press and, on release, tints it again and runs
     * the runnable. touchDown returns true, which libGDX requires before it delivers touchUp.
     */
    public static InputListener getListener(final Runnable runnable) {
        return new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                event.getListenerActor().setColor(new Color(0x00FFFFFF));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                event.getListenerActor().setColor(new Color(0xFF0000FF));
                runnable.run();
            }
        };
    }

    @Override
    public void onShowView(AlienData info) {
        GameData.setCurrentAlien(roleId);
        Gdx.app.log("GDX_LOG", "RoleUI.onShowView()..................................");
        // The level is shown over a cap of 60.
        lvNum.setNum(info.getLevel() + "/60");
        fightingNum.setNum(info.getFighting());

        nameActor.setRegion(Tools.getImage(A.getAlienNameResId(roleId)));
        nameActor.setPosition(94.5f, 45, Align.center);
        ObjectMap<Integer, SkillData> objectMap = info.getSkills();

        // Each row's number is the alien's own value, while the bar length comes from the static
        // table.
        for (int i = 0; i < 4; i++) {
            int value = value(info, i);
            int valueMax = max[i][roleId];
            int allMax = max[i][4];
            // Bars are scaled against column 4, the largest of each row. For hp, alien 0 gives
            // 24732 / 40736 ≈ 0.61 and alien 4 fills its base image.
            float progress = valueMax * 1f / allMax;

            GNumSprite attriNum = nums.get(i);
            // Crit is shown with a percent sign and its bar is halved; for alien 0 that is 26 / 32
            // = 0.8125, halved to about 0.41.
            if (i == 3) {
                attriNum.setNum(value + "%");
                progress /= 2;
            } else {
                attriNum.setNum(value);
            }

            SProgressActor progressActor = pros.get(i);
            progressActor.setScaleX(progress);
            // The fill within the scaled bar is the value against this alien's own column maximum.
            progressActor.setValue(value, valueMax);

            skillIcons.get(i).setRegion(Tools.getImage(A.getSkillResId(roleId, i)));

            // The skill map is keyed from 1, so row i reads key i + 1.
            SkillData skillData = objectMap.get(i + 1);
            skillLvs.get(i).setText(skillData.getLevel() + "级");
        }
    }

    /**
     * Columns are alien ids 0..4 and each row rises to its largest value in column 4, which
     * onShowView uses as the scaling base.
     */
    private final int[] hpMax = new int[]{24732, 27615, 32028, 37088, 40736};
    private final int[] atackMax = new int[]{2863, 3182, 3633, 4207, 4592};
    private final int[] defMax = new int[]{499, 564, 692, 821, 947};
    private final int[] critMax = new int[]{26, 26, 28, 28, 32};
    private final int[][] max = new int[][]{hpMax, atackMax, defMax, critMax};

    /**
     * Maps row 0..3 to hp, attack, defence and crit; any other type gives 0.
     */
    private int value(AlienData info, int type) {
        int value = 0;
        switch (type) {
            case 0:
                value = info.getHp();
                break;

            case 1:
                value = info.getAttack();
                break;

            case 2:
                value = info.getDefence();
                break;

            case 3:
                value = info.getCrit();
                break;

            default:
                break;
        }
        return value;
    }

    @Override
    public void visible(boolean isVisible) {
        this.setVisible(isVisible);
    }

    private final String UP = "级";

    /**
     * An inner class whose id equals the alien index, read by the head carousel's click listener.
     */
    public class RoleHead extends TextureActor {
        int id;

        public RoleHead() {
        }

        public RoleHead(TextureRegion region) {
            super(region);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Reads roleId when it runs, not when it is created, so it unlocks whichever item is selected
     * at that moment.
     */
    private Runnable unlockRun = new Runnable() {

        @Override
        public void run() {
            alienItems.get(roleId).unlock();
            Gdx.app.log("GDX_LOG", "RoleUI.unlockRun.run()" + roleId);
        }
    };

    @Override
    protected void refresh() {
        presenter.transform(roleId);
    }

    @Override
    public void show() {
        setVisible(true);
        refresh();
    }

}
