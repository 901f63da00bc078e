/*
 * Builds and drives a skill-upgrade screen. The screen has a swipeable carousel of five role
 * animations, six stat readouts for the selected role and four skill rows, each with an upgrade
 * button. The roleId field is the shared state: initUI, transform and carousel clicks set it, and
 * transform hands it to SkillPresenter. The onShowView callback then fills the name and stats and
 * calls presenter.show for skills 1 to 4, and each matching onShowSkill call fills one SkillItem.
 * Call initUI before create, because leftTop reads roleId for the first carousel index and the
 * name image.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SkillData;
import com.sg.solnoNia.group.RuleGroup;
import com.sg.solnoNia.listener.ClickCallListener;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.components.SlideGrop;
import com.sg.solnoNia.ui.mvp.Contract;
import com.sg.solnoNia.ui.mvp.SkillPresenter;
import com.sg.solnoNia.ui.mvp.UIGroup;
import com.sg.renmeto.Util;

/**
 * Single-instance view that the presenter fills through the Contract.ISkillView callbacks
 * onShowView, onShowSkill and upSuccess.
 */
public class SkillUpUI extends UIGroup implements Contract.ISkillView {

    /**
     * Created lazily by getSkillUpUI; the private constructor makes that the only way to get an
     * instance.
     */
    private static SkillUpUI skillUpUI;

    private TextureActor roleName;

    private Group panel;

    private SkillPresenter presenter = new SkillPresenter();

    private GNumSprite lvNum, expNum, attackNum, hpNum, defenceNum, critNum;

    private TextureButton leftButton, rightButton;

    private SlideGrop<RoleBoy> slideGrop;

    /**
     * Skill rows keyed by skill id 1 to 4, filled by right(); onShowSkill gets its row from here,
     * so an id outside that range gives null.
     */
    private ObjectMap<Integer, SkillItem> skillItems = new ObjectMap<>(4);

    RuleGroup group;

    /**
     * Role whose stats and skills are shown; it is also passed to setSelectedIndex, so it must
     * fall within the five carousel entries, 0 to 4.
     */
    private int roleId;

    private SkillUpUI() {
    }

    public void initUI() {
        // Falls back to the role the game currently has selected.
        initUI(GameData.getCurrentAlienId());
    }

    public void initUI(int roleId) {
        this.roleId = roleId;
        // Registers the presenter with the base UIGroup, then binds this view to it.
        addPresenters(presenter);
        presenter.init(this);
    }

    @Override
    public void create() {
        // Removes any children from an earlier create so a second build does not stack widgets;
        // Util.pageAdd here is matched by Util.pageRemove in the close handler.
        clear();
        Util.pageAdd();
        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

        Image bg = new Image(Tools.getImage(514));

        addActor(bg);
        panel = new Group();
        panel.setSize(770, 400);
        panel.setPosition(40, 60);
        addActor(panel);

        NinePatchActor ninePatchActor = GameAssist.creatNinePatch(770, 400);
        panel.addActor(ninePatchActor);

        TextureActor line = new TextureActor(Tools.getImage(154));
        line.setHeight(360);
        line.setPosition(350, 25);
        panel.addActor(line);

        // All three builders must run before transform at the end of create, because the view
        // callbacks write into roleName, the number sprites and skillItems.
        leftTop();
        leftBottom();
        right();

        TextureButton close = GameAssist.getAllClose();
        close.setPosition(740, -10);
        panel.addActor(close);
        // On close the page counter is decremented, the UIGroup close runs, and the group detaches
        // itself from its parent.
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Util.pageRemove();
                close();
                remove();
            }
        });
        transform(roleId);
        group=new RuleGroup();
    }

    /**
     * Stores the new role and asks the presenter to reload, which is how both the first build and
     * carousel clicks refresh the screen.
     */
    public void transform(int roleId) {
        this.roleId = roleId;
        presenter.transform(this.roleId);
    }

    private void right() {
        skillItems.clear();
        // Ids run 1 to 4 and y = (i - 1) * 84 + 32 gives rows at 32, 116, 200 and 284; each row is
        // 70 high, which leaves a 14-pixel gap.
        for (int i = 1; i < 5; i++) {
            SkillItem item = new SkillItem();
            item.setName("skill" + i);
            item.setPosition(368, (i - 1) * 84 + 32);
            item.init(i);
            skillItems.put(i, item);
            panel.addActor(item);
        }

    }

    private void showAllSkillInfo() {
        // Requests each of the four skills in turn; each request is answered through onShowSkill
        // with the same skill id.
        for (int i = 1; i < 5; i++) {
            presenter.show(roleId, i);
        }

    }

    private void leftTop() {

        // RoleBoy ids 0 to 4 equal their carousel index, so a role id can be used directly as an
        // index.
        Array<RoleBoy> roleBoys = new Array<>(5);
        for (int i = 0; i < 5; i++) {
            roleBoys.add(new RoleBoy(i));
        }

        slideGrop = new SlideGrop<>();
        slideGrop.initUI();
        slideGrop.setSpacing(60);
        slideGrop.setSize(230, 230);
        slideGrop.setPosition(60, 20);
        slideGrop.add(roleBoys);

        slideGrop.setSelectedIndex(roleId);
        // A tap on a carousel entry makes that entry's id the current role and reloads everything
        // for it.
        slideGrop.setCallListener(new ClickCallListener<RoleBoy>() {
            @Override
            public void clicked(RoleBoy obj) {
                Gdx.app.error("GDX", "SkillUpUI.leftTop().new ClickCallListener() {...}.clicked()" + obj.getId());
                roleId = obj.id;

                transform(roleId);

            }
        });
        // Starts with the name image of the role passed in; onShowView swaps the region whenever
        // the role changes.
        roleName = new TextureActor(Tools.getImage(A.getAlienNameResId(roleId)));
        roleName.setPosition(165, 220, Align.center);

        leftButton = new TextureButton(Tools.getImage(249), true, 1.1f);
        leftButton.setPosition(25, 186);

        rightButton = new TextureButton(Tools.getImage(250), true, 1.1f);
        rightButton.setPosition(291, 186);

        panel.addActor(slideGrop);
        panel.addActor(leftButton);
        panel.addActor(rightButton);
        panel.addActor(roleName);

        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // ClickListener's tap count grows for quick successive taps, so only the first of
                // a rapid series moves the carousel.
                if (getTapCount() > 1)
                    return;
                MS.playButton();
                slideGrop.goRight();
            }
        });

        rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1)
                    return;
                MS.playButton();
                slideGrop.goLeft();
            }
        });
    }

    private void leftBottom() {
        TextureActor leftBottonBg = new TextureActor(Tools.getImage(190));
        leftBottonBg.setName("leftBottonBg");
        leftBottonBg.setPosition(33, 273);
        panel.addActor(leftBottonBg);

        // The initial values only fill the sprites until onShowView writes the real numbers.
        lvNum = GNumSprite.getNumSprite(Tools.getImage(191), 36, "/%", -4, (byte) 0);
        lvNum.setPosition(95, 280);
        lvNum.setName("lvNum");
        expNum = GNumSprite.getNumSprite(Tools.getImage(191), "30/120", "/%", -4, (byte) 0);
        expNum.setPosition(250, 280);
        expNum.setName("expNum");
        attackNum = GNumSprite.getNumSprite(Tools.getImage(191), 3699, "/%", -4, (byte) 0);
        attackNum.setPosition(110, 308);
        attackNum.setName("attackNum");
        hpNum = GNumSprite.getNumSprite(Tools.getImage(191), 360, "/%", -4, (byte) 0);
        hpNum.setPosition(250, 308);
        hpNum.setName("hpNum");
        defenceNum = GNumSprite.getNumSprite(Tools.getImage(191), 36, "/%", -4, (byte) 0);
        defenceNum.setPosition(110, 336);
        defenceNum.setName("defenceNum");
        critNum = GNumSprite.getNumSprite(Tools.getImage(191), "10%", "/%", -4, (byte) 0);
        critNum.setPosition(250, 336);
        critNum.setName("critNum");

        panel.addActor(lvNum);
        panel.addActor(expNum);
        panel.addActor(attackNum);
        panel.addActor(hpNum);
        panel.addActor(defenceNum);
        panel.addActor(critNum);
    }

    @Override
    public void onShowView(AlienData alienData) {
        // The name image changes width from role to role, so it is re-centred after setRegion;
        // setPosition with Align.center uses the current size.
        roleName.setRegion(Tools.getImage(A.getAlienNameResId(roleId)));
        roleName.setPosition(165, 220, Align.center);

        Gdx.app.error("GDX", "SkillUpUI.onShowView()" + roleId);

        lvNum.setNum(alienData.getLevel());
        // Experience appears as current/next, for example 30/120, and crit gets a percent sign, so
        // both are set as strings.
        expNum.setNum(alienData.getExp() + "/" + alienData.getNextExp());
        attackNum.setNum(alienData.getAttack());
        hpNum.setNum(alienData.getHp());
        defenceNum.setNum(alienData.getDefence());
        critNum.setNum(alienData.getCrit() + "%");
        // Skill rows are filled only after the role data arrives, because the tip on each row
        // compares against the role's level.
        showAllSkillInfo();
    }

    @Override
    public void onShowSkill(int skillId, SkillData skillData, int roleLevel) {
        // The presenter's skill id picks the row, and setIcon also stores the role and skill that
        // the row's upgrade button will send.
        SkillItem item = skillItems.get(skillId);
        item.setIcon(roleId, skillId);
        item.setNL(skillData.getName(), skillData.getLevel());
        item.setCD(skillData.getCd());
        item.setAD(skillData.getBaseAttack(), skillData.getDamage(), skillData.getNextDamage());
        item.setInfo(skillData.getInfo());
        item.setGD(skillData.getNextLevelGold());
        // The upgrade tip shows while the skill lags the role: a level-3 skill on a level-5 role
        // shows it, and equal levels hide it.
        item.tip(skillData.getLevel() < roleLevel);
    }

    @Override
    public void upSuccess() {
        // Plays particle effect 36 on the panel, 50 pixels to the right of the point slideGrop
        // reports for index 1.
        float x = slideGrop.getX(1) + 50;
        float y = slideGrop.getY(1);
        GameAssist.addParticle(36, panel, x, y);
    }

    /**
     * One skill row, 370 by 70, that shows the skill's name and level, cooldown, damage line,
     * description and upgrade cost, plus an upgrade button with a tip badge.
     */
    public class SkillItem extends Group {
        private GTextActor skillName, cdTxt, adTxt, goldActor, infoActor;
        private BitmapFont bitmapFont, bitmapFontSkill;
        private TextureActor iconActor;
        private TextureActor tip;
        private int skillId;
        /**
         * Both ids are written by init and setIcon and read by the button handler; roleId stays 0
         * until setIcon runs.
         */
        private int roleId;

        public void init(int id) {

            this.skillId = id;
            setSize(370, 70);
            bitmapFont = GameAssist.getBitmapFont1();
            // Turning markup on makes the bracketed colour tags such as [SN] and [] be parsed as
            // colours instead of drawn as text.
            bitmapFont.getData().markupEnabled = true;
            bitmapFontSkill = GameAssist.getBitmapFontSkill();
            bitmapFontSkill.getData().markupEnabled = true;
            TextureActor bg = new TextureActor(Tools.getImage(195));

            addActor(bg);

            // Shows role 0's first skill icon until setIcon loads the real one.
            iconActor = new TextureActor(Tools.getImage(A.getSkillResId(0, 1)));
            iconActor.setPosition(-2, -2);
            addActor(iconActor);

            TextureActor gold = new TextureActor(Tools.getImage(192));
            gold.setPosition(285, 50);

            skillName = new GTextActor(bitmapFontSkill);
            skillName.setText("[SN]" + "银河猛击迪 12级" + "[]");
            skillName.setSize(150, 20);
            skillName.setFontSzie(15);
            skillName.setPosition(68, 4);
            skillName.setName("skillName");

            cdTxt = new GTextActor(bitmapFontSkill);
            cdTxt.setText("[CD]" + "5秒冷却" + "[]");
            cdTxt.setSize(80, 15);
            cdTxt.setFontSzie(13);
            cdTxt.setPosition(206, 6);
            cdTxt.setName("cdTxt");

            adTxt = new GTextActor(bitmapFontSkill);
            adTxt.setText("[WHITE]" + "基础攻击:" + "120%" + "\n" + "伤害加成:" + "2775" + "[] " + "[NL](下级 +74)" + "[]");
            adTxt.setSize(200, 30);
            adTxt.setFontSzie(13);
            adTxt.setPosition(68, 23);
            adTxt.setName("adTxt");

            infoActor = new GTextActor(bitmapFont);
            infoActor.setText("[WHITE]" + "铁甲熊愤怒的吼击，向前方发出冲击波" + "[]");
            infoActor.setSize(210, 15);
            infoActor.setFontSzie(14);
            infoActor.setPosition(68, 56);
            infoActor.setName("infoActor");

            goldActor = new GTextActor(bitmapFontSkill);
            goldActor.setText("[GD]" + "2550" + "[]");
            goldActor.setSize(60, 15);
            goldActor.setFontSzie(16);
            goldActor.setPosition(307, 50);
            goldActor.setName("goldActor");

            addActor(skillName);
            addActor(cdTxt);
            addActor(adTxt);
            addActor(infoActor);
            addActor(gold);
            addActor(goldActor);

            TouchButton button = new TouchButton(Tools.getImage(193), Tools.getImage(194));
            button.setPosition(274, 0);
            addActor(button);

            // The tip is a child of the button, so it moves and draws with the button.
            tip = new TextureActor(Tools.getImage(205));
            tip.setPosition(70, -5);
            button.addActor(tip);

            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MS.playButton();
                    // Sends the ids that setIcon last stored, not necessarily the id given to
                    // init.
                    presenter.up(roleId, skillId);
                }
            });
        }

        public void setIcon(int roleId, int skillId) {
            this.roleId = roleId;
            this.skillId = skillId;
            // Skill ids start at 1 but the resource index starts at 0, so skill 1 maps to index 0.
            iconActor.setRegion(Tools.getImage(A.getSkillResId(roleId, skillId - 1)));
        }

        public void setNL(String name, int level) {
            // The StringBuilder belongs to the outer view and all rows share it, so each setter
            // empties it before building its own label.
            builder.delete(0, builder.length());
            builder.append("[SN]").append(name).append(" ").append(level).append("级").append("[]");
            skillName.setText(builder.toString());
        }

        public void setCD(int cd) {
            builder.delete(0, builder.length());
            builder.append("[CD]").append(cd).append("秒冷却").append("[]");
            cdTxt.setText(builder.toString());
        }

        public void setAD(int attack, int add, int nl) {
            builder.delete(0, builder.length());
            builder.append("[WHITE]").append("基础攻击:").append(attack).append("%").append("\n");
            builder.append("伤害加成:").append(add).append("[]").append(" ");
            // For attack 120, add 2775 and nl 74 the label has two lines: base attack 120% on the
            // first, and damage 2775 followed by the next-level bonus of 74 in its own colour on
            // the second.
            builder.append("[NL](下级 +").append(nl).append(")").append("[]");
            adTxt.setText(builder.toString());
        }

        public void setGD(int gold) {
            // Cost text wrapped in the GD colour tag, for example 2550 becomes [GD]2550[].
            goldActor.setText("[GD]" + gold + "[]");
        }

        public void setInfo(String info) {
            // Shown as given; unlike the text set in init, this is not wrapped in [WHITE], so any
            // colour must come from the string itself.
            infoActor.setText(info);
        }

        public void tip(boolean visible) {
            tip.setVisible(visible);
        }
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void visible(boolean isVisible) {

        setVisible(isVisible);

    }

    @Override
    public void show() {
        // Showing the view only triggers refresh, which has no body here.
        refresh();
    }

    private final String NEW_LINE = "\n";
    private final String COLOR_EDN = "[]";
    private final String SPACE = " ";

    // Shared text buffer used by the skill items to build their labels
    StringBuilder builder = new StringBuilder();

    /**
     * Lazy getter; every caller after the first gets the same instance.
     */
    public static SkillUpUI getSkillUpUI() {
        if (skillUpUI == null) {
            skillUpUI = new SkillUpUI();
        }
        return skillUpUI;
    }

    /**
     * One carousel cell, 230 by 230, that plays the looping Spine animation of the role with this
     * id.
     */
    public class RoleBoy extends Group {
        int id;

        public RoleBoy(int id) {
            this.id = id;
            setSize(230, 230);
            SpineActor relo = new SpineActor(A.reloAnimationName(id));
            relo.setAnimation(0, "animation", true);
            relo.setScale(0.7f);

            relo.setSize(100, 100);
            relo.setPosition(130, 130);
            // Role 2's animation is placed at a different offset from the other roles.
            if (id == 2) {
                relo.setPosition(120, 170);

            }
            addActor(relo);
        }

        public int getId() {
            return id;
        }

        @Override
        public Actor hit(float x, float y, boolean touchable) {
            // The hit test covers the whole cell rather than its children, so a tap anywhere in
            // the 230 by 230 box selects the role; if touchable handling is asked for and the cell
            // is not enabled, it returns null.
            if (touchable && this.getTouchable() != Touchable.enabled) return null;
            return x >= 0 && x < this.getWidth() && y >= 0 && y < this.getHeight() ? this : null;

        }
    }

}
