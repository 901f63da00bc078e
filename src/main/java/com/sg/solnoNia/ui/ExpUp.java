/*
 * Singleton panel that spends up to three kinds of book on a role's experience, working as the
 * view side of a `BookPersenter`. `initUI` stores the role id and registers the presenter.
 * `create`, an override of `UIGroup`, rebuilds every child: a dimmed backdrop, a nine-patch panel,
 * the role spine, level and experience counters, a progress bar and three book rows. The presenter
 * fills and updates these through `onShowBook`, `upExp`, `upLevel`, `buyDiamond` and `up`. Each
 * row's button calls `presenter.use(roleId, index)`, and `close` detaches the panel and decrements
 * the page count.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.SProgressActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.ExpBook;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.mvp.BookPersenter;
import com.sg.solnoNia.ui.mvp.Contract;
import com.sg.solnoNia.ui.mvp.UIGroup;
import com.sg.renmeto.Util;

/**
 * 经验提升面板
 */
public class ExpUp extends UIGroup implements Contract.IBookView {
    /**
     * Shared instance returned by `getExpUp`, created on first request.
     */
    private static ExpUp expUp;
    /**
     * Separator for the "value/max" texts on both counters.
     */
    private final String LINE = "/";
    private Group panel;
    /**
     * Created once with the singleton and re-bound through `init(this)` on each `initUI`.
     */
    private BookPersenter presenter = new BookPersenter();
    /**
     * Set by `initUI`; read by `create` to pick and place the role animation, and by each book
     * button.
     */
    private int roleId = 0;
    private SProgressActor progressActor;
    private GNumSprite expNumSprite;
    private GNumSprite lvNumSprite;
    /**
     * Both arrays hold one entry per book row, and index i matches the index passed to
     * `presenter.use` and `onShowBook`.
     */
    private Array<GNumSprite> bookNums = new Array<GNumSprite>(3);
    private Array<TextureActor> tips = new Array<TextureActor>(3);
    /**
     * Run after the level-up popup is shown; may be null.
     */
    private Runnable upRunable;

    public void setUpRunable(Runnable upRunable) {
        this.upRunable = upRunable;
    }

    public static ExpUp getExpUp() {
        if (expUp == null) {
            expUp = new ExpUp();
        }
        return expUp;
    }

    private ExpUp() {
    }

    public void initUI() {
        // Without an id, the panel shows the currently selected alien.
        int id = GameData.getCurrentAlienId();
        initUI(id);
    }

    public void initUI(int id) {
        this.roleId = id;
        presenter.init(this);
        addPresenters(presenter);
    }

    @Override
    public void create() {
        // Removes children from an earlier `create` so repeated opens do not stack actors.
        clear();
        // Paired with `Util.pageRemove` in `close`, which runs only while the panel has a parent.
        Util.pageAdd();

        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

        TextureActor bgActor = new TextureActor(Tools.getImage(513));
        bgActor.getColor().a = 0.7f;
        addActor(bgActor);

        panel = new Group();
        panel.setSize(660, 400);
        panel.setPosition(94, 60);
        addActor(panel);

        NinePatchActor ninePatchActor = GameAssist.creatNinePatch(660, 400);
        panel.addActor(ninePatchActor);

        TextureActor leftBg = new TextureActor(Tools.getImage(196));
        leftBg.setName("leftBg");
        leftBg.setPosition(35, 33);
        panel.addActor(leftBg);

        SpineActor role = new SpineActor(A.reloAnimationName(roleId));
        role.setAnimation(0, "animation", true);
        role.setScale(0.9f);
        role.setSize(100, 100);
        role.setPosition(175, 194);
        // Role 2 alone is placed at (160, 250) instead of (175, 194).
        if (roleId == 2) {
            role.setPosition(160, 250);
        }
        panel.addActor(role);

        TextureActor lvTxt = new TextureActor(Tools.getImage(197));
        lvTxt.setName("lvTxt");
        lvTxt.setPosition(322, 39);
        panel.addActor(lvTxt);

        // The initial text is replaced by `upLevel`, which always shows level over 60.
        lvNumSprite = GNumSprite.getNumSprite(Tools.getImage(210), "47/60", LINE, -4, (byte) 0);
        lvNumSprite.setWidth(lvNumSprite.getWidth());
        lvNumSprite.setName("lvNumSprite");
        lvNumSprite.setPosition(372, 44);
        panel.addActor(lvNumSprite);

        progressActor = new SProgressActor(Tools.getImage(198), Tools.getImage(199));
        // The starting value is replaced by `upExp`.
        progressActor.setValue(50, 100);
        progressActor.setPosition(442 + 3, 44 + 3);
        panel.addActor(progressActor);

        expNumSprite = GNumSprite.getNumSprite(Tools.getImage(202), "120/360", LINE, -4, (byte) 0);
        expNumSprite.setWidth(expNumSprite.getWidth());
        expNumSprite.setName("expNumSprite");
        expNumSprite.setPosition(496, 65);
        panel.addActor(expNumSprite);

        TextureActor bookBg = new TextureActor(Tools.getImage(200));
        bookBg.setName("bookBg");
        bookBg.setPosition(322, 96);
        panel.addActor(bookBg);

        // Cleared with the children so indices 0–2 point at this build's sprites and tips, not
        // stale ones.
        bookNums.clear();
        tips.clear();
        for (int i = 0; i < 3; i++) {
            // Per-iteration copy captured by the listener, so each button passes its own row
            // index.
            int index = i;
            GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(201), 25, -1, (byte) 0);
            // Rows are 90 px apart: counters sit at y 157, 247 and 337, and buttons at 105, 195
            // and 285.
            numSprite.setPosition(480, i * 90 + 157);
            numSprite.setName("num" + i);
            numSprite.setWidth(numSprite.getWidth());
            panel.addActor(numSprite);
            bookNums.add(numSprite);

            TextureActor tip = new TextureActor(Tools.getImage(205));
            tip.setPosition(70, -8);
            tips.add(tip);
            // Only the third row's tip shakes, and `onShowBook` keeps it visible even at zero
            // books.
            if (i == 2) {
                tip.setOrigin(Align.center | Align.top);
                tip.addAction(GameAssist.shakeAction2());
            }

            TouchButton button = new TouchButton(Tools.getImage(203), Tools.getImage(204));
            button.setName("button" + i);
            button.setPosition(525, i * 90 + 105);
            button.addActor(tip);
            panel.addActor(button);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MS.playButton();
                    presenter.use(roleId, index);
                }
            });
        }

        TextureButton close = GameAssist.getAllClose();
        close.setPosition(622, 0);
        panel.addActor(close);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignores the second tap of a rapid double tap.
                if (getTapCount() <= 1) {
                    close();
                }
            }
        });
        // Called last so the presenter's `onShowBook` callbacks find all three rows built.
        presenter.initBook(roleId);
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void onShowBook(int index, ExpBook expBook) {
        int number = expBook.getNumber();
        GNumSprite numSprite = bookNums.get(index);
        numSprite.setNum(number);
        TextureActor tip = tips.get(index);
        // Example: row 0 with 0 books hides its tip; row 2 with 0 books still shows it.
        tip.setVisible(number > 0 || index == 2);
    }

    @Override
    public void upExp(int exp, int expMax) {
        progressActor.setValue(exp, expMax);
        // For example, exp 120 and max 360 give a half-filled bar with the text "120/360".
        expNumSprite.setNum(exp + LINE + expMax);
    }

    @Override
    public void upLevel(int level) {
        // For example, level 47 shows "47/60".
        lvNumSprite.setNum(level + LINE + 60);
    }

    @Override
    public void visible(boolean isVisible) {

    }

    @Override
    public void show() {

    }

    @Override
    public void buyDiamond(int needNum) {
        // When `PopUp.isA()` is true, only a "not enough diamonds" text tip appears at (424, 160).
        // Otherwise a sound plays and a diamond chest offer is shown.
        if (PopUp.isA()) {
            GameAssist.tip("钻石不足", 424, 160);
        } else {
            MS.playMoneyBuzhu();
            ReceiveGroup.showGif(new Receive[]{PopUp.ZuanSiDaBaoXiang()});
        }
    }

    @Override
    public void up(int oldLevel, int nowLevel, int hp, int attack, int def, int oldFighting, int nowFighting) {
        // Shows the level-up popup with old and new values on the top layer, then runs the
        // optional callback.
        GameAlienUp alienUp = GameAlienUp.getGameAlienUp();
        alienUp.setInfo(oldLevel, nowLevel, hp, attack, def, oldFighting, nowFighting);
        alienUp.initUI();
        GameStage.addToLayer(GameLayer.top, alienUp);

        if (upRunable != null) {
            upRunable.run();
        }
    }

    @Override
    public void close() {
        // `pageRemove` only runs while attached, so closing a detached panel does not decrement
        // the count a second time.
        if (getParent() != null) {
            Util.pageRemove();
        }
        remove();
        super.close();
    }
}
