package com.sg.pelvalix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.Actors.GSimpleAction;
import com.kbz.AssetManger.GAssetManagerImpl;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.AttackButton;
import com.sg.solnoNia.button.MoveButton;
import com.sg.solnoNia.button.ProgressCircle;
import com.sg.solnoNia.button.SkillButton;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.AutoBg;
import com.sg.solnoNia.group.RuleGroup;
import com.sg.solnoNia.listener.CheckUpListener;
import com.sg.fennonix.PAK_ASSETS;
import com.sg.renmeto.Rule;

public class TestScreen extends GScreen {

    /**
     * This field is assigned near the end of init. gKeyDown calls setOffx on it for every key, so
     * it and rule must be set before any key arrives.
     */
    AutoBg auto;
    Rule rule;
    /**
     * Passed to rule.setShowPostion as the point where the rule is shown.
     */
    private final int RX = 200, RY = 200;

    public TestScreen() {

    }

    private Array<SpineActor> spines = new Array<>(4);

    @Override
    public void loadAssets() {
        GAssetsManager.loadSpine(11);
        GAssetsManager.loadSpine("moster_01");
        GAssetsManager.loadSpine("moster_02");
        Tools.loadPackTextureRegion(5);

        // When the "gameData" entry is loaded, GameData.initGameData runs and Boolean true is
        // stored as the loaded object.
        GAssetManagerImpl.GDataAssetLoad gameData = new GAssetManagerImpl.GDataAssetLoad() {
            @Override
            public Object load(String fileName, FileHandle file) {
                GameData.initGameData();
                return true;
            }
        };
        GAssetsManager.loadCustomData("gameData", gameData);
    }

    @Override
    public void init() {

        AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(518));
        bg1.setRate(0.5f);
        // The group is given bg2's width so it spans that image; cloud and zhuangshi sit at fixed
        // offsets inside it.
        AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();
        bgGroup.setRate(0);
        AutoBg.Bg bg2 = new AutoBg.Bg(Tools.getImage(517));
        AutoBg.Bg cloud = new AutoBg.Bg(Tools.getImage(515));
        cloud.setPosition(95, 380);
        AutoBg.Bg zhuangshi = new AutoBg.Bg(Tools.getImage(516));
        bgGroup.setWidth(bg2.getWidth());
        zhuangshi.setPosition(745, 384);
        bgGroup.add(bg2, cloud, zhuangshi);
        // Only this background is added to the stage here.
        AutoBg autoBg = new AutoBg(900, bg1, bgGroup);
        GameStage.addToLayer(GameLayer.bottom, autoBg);

        // rule must exist before any key arrives, because gKeyDown calls rule.setKeyDown first for
        // every key.
        rule = new Rule();
        rule.setShowPostion(RX, RY);

        GameStage.addToLayer(GameLayer.max, rule);

        AttackButton attackButton = new AttackButton(Tools.getImage(408));
        attackButton.setPosition(300, 300);
        // The adapter overrides only up, which logs the release.
        attackButton.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {
            @Override
            public void up(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.debug("GDX", "TestScreen.init().new CheckUpAdapter() {...}.up()");
            }
        });

        final MoveButton joystick = new MoveButton(Tools.getImage(320), Tools.getImage(321), Tools.getImage(319));
        joystick.setPosition(10, 360);

        // After 2 s Actions.run calls joystick.cancel once.
        joystick.addAction(Actions.delay(2, Actions.run(new Runnable() {

            @Override
            public void run() {
                joystick.cancel();
            }
        })));

        GameStage.addToLayer(GameLayer.ui, attackButton, joystick);


        // Three moster_01 copies 200 px apart at scales 1, 0.75 and 0.5, then a ginga skeleton,
        // all looping "Stand" on track 0.
        SpineActor actor = new SpineActor("moster_01");
        actor.setPosition(100, 400);
        actor.setName("actor");

        actor.setAnimation(0, "Stand", true);


        SpineActor actor1 = new SpineActor("moster_01");
        actor1.setName("actor1");
        actor1.setPosition(300, 400);
        actor1.setScale(0.75f);
        actor1.setAnimation(0, "Stand", true);

        SpineActor actor2 = new SpineActor("moster_01");
        actor2.setPosition(500, 400);
        actor2.setName("actor2");
        actor2.setScale(0.5f);
        actor2.setAnimation(0, "Stand", true);

        SpineActor actor3 = new SpineActor("ginga");
        actor3.setPosition(650, 400);
        actor3.setScale(1f);
        actor3.setAnimation(0, "Stand", true);


        TextureButton textureButton = new TextureButton(Tools.getImage(312));
        textureButton.setPosition(760, 10);
        textureButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch; the screen is replaced by a new MenuScreen
                // through GTransitionFade.init(1).
                GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));
                return true;
            }
        });

        spines.addAll(actor, actor1, actor2, actor3);
        GameStage.addToLayer(GameLayer.ui, actor, actor1, actor2, actor3, textureButton);

        AutoBg.Bg bg_hp = new AutoBg.Bg(Tools.getImage(313));
        AutoBg.Bg pm = new AutoBg.Bg(Tools.getImage(319));
        pm.setPosition(0, 10);
        pm.setCycle(true);
        AutoBg.BgGroup bgGroup1 = new AutoBg.BgGroup();
        bgGroup1.setWidth(500);
        bgGroup1.setHeight(30);
        bgGroup1.add(bg_hp, pm);

        bgGroup1.setRate(1);
        bg_hp.setRate(0.7f);
        pm.setRate(1);
        // auto is built from bg_hp and pm and later gets Tools.setOffX on every key press in
        // gKeyDown.
        this.auto = new AutoBg(900, bg_hp, pm);
        this.auto.setPosition(150, 200);

        ProgressCircle circle = new ProgressCircle(322);
        circle.debug();
        circle.setPosition(200, 200);
        circle.setOrigin(Align.center);
        circle.setPercentage(99);
        System.out.println("TestScreen.init()" + circle.getWidth() + " " + circle.getOriginX());
        // The action never finishes, because run returns false. index starts at 100 and drops by
        // one after each full second, so the shown percentage runs 99, 98 … 0. On the next frame
        // index resets to 100 and the following second shows 99 again, so 100 never appears;
        // resetting elapsed to 0 drops the excess time.
        circle.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            int index = 100;
            float elapsed = 0;

            @Override
            public boolean run(float delta, Actor actor) {
                if (index <= 0) {
                    index = 100;
                }
                elapsed += delta;
                if (elapsed >= 1) {
                    elapsed = 0;
                    --index;
                    circle.setPercentage(index);
                }

                return false;
            }
        }));

        SkillButton skillButton = new SkillButton(Tools.getImage(404), Tools.getImage(322), Tools.getImage(322));
        skillButton.setPosition(400, 200);
        // The check callback always returns true and up does nothing.
        skillButton.setEndTimer(10);
        skillButton.setCheckuplistener(new CheckUpListener() {
            @Override
            public boolean check(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

            @Override
            public void up(InputEvent event, float x, float y, int pointer, int button) {

            }
        });

        GameStage.addToLayer(GameLayer.top, skillButton);

        TextureRegion ninePatchRegion = new TextureRegion(Tools.getImage(376));
        // Each of the four borders is 60 px; the log prints the patch's total width and height.
        NinePatch ninePatch = NinePatchActor.creatNinePatch(ninePatchRegion, 60, 60, 60, 60);
        Gdx.app.debug("GDX", "TestScreen.init() " + ninePatch.getTotalWidth() + "\u3000" + ninePatch.getTotalHeight());
        NinePatchActor ninePatchActor = new NinePatchActor(ninePatch, 200, 100, 400, 200);
        GameStage.addToLayer(GameLayer.top, ninePatchActor);

        RuleGroup ruleGroup = new RuleGroup();
        ruleGroup.setPosition(100, 100);
        // These calls replace the positions set earlier, so the RuleGroup targets see joystick at
        // (100, 100) and textureButton at (400, 300).
        joystick.setPosition(100, 100);
        textureButton.setPosition(400, 300);
        ruleGroup.setTarget(joystick, textureButton);
        GameStage.addToLayer(GameLayer.max, ruleGroup);
    }

    @Override
    public boolean gKeyDown(int keycode) {
        // The key goes to rule before the switch, whichever key it is.
        rule.setKeyDown(keycode);
        switch (keycode) {
            case Input.Keys.LEFT:
                // Each press shifts the stage 15 px.
                GameStage.translate(-15, 0);
                break;
            case Input.Keys.RIGHT:
                GameStage.translate(15, 0);
                break;
            case Input.Keys.D:
                // Prints the asset count and names before and after unloading the spine JSON built
                // from PAK_ASSETS.SPINE_NAME[11]; isLoaded shows whether that path was loaded
                // before the unload.
                System.out.println("------------------------list size " + GAssetsManager.getAssetNameList().size);

                for (String s : GAssetsManager.getAssetNameList()) {
                    System.out.println(s);
                }

                System.out.println("TestScreen.gKeyDown()" + GAssetsManager.isLoaded("spine/" + PAK_ASSETS.SPINE_NAME[11] + ".json"));
                GAssetsManager.unload("spine/" + PAK_ASSETS.SPINE_NAME[11] + ".json");

                System.out.println("------------------------list size " + GAssetsManager.getAssetNameList().size);

                for (String s : GAssetsManager.getAssetNameList()) {
                    System.out.println(s);
                }
                break;
            case Input.Keys.I:

                // Expects "index,scale" text, prefilled as "0,1.0"; input is trimmed and split on
                // commas. Example: "2,0.8" sets actor2 to scale 0.8. Text that does not split into
                // exactly two parts is logged as a bad format. A non-numeric part, or an index
                // outside 0–3 (Array.get throws), is caught and logged.
                Gdx.app.getInput().getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input(String text) {
                        String[] parts = text.trim().split(",");

                        if (parts != null && parts.length == 2) {
                            try {
                                int i = Integer.parseInt(parts[0]);
                                float sc = Float.parseFloat(parts[1]);
                                spines.get(i).setScale(sc);
                            } catch (Exception e) {
                                Gdx.app.debug("GDX", "输入的内容只能是数字,并且第一个数字必须是[0-3],你输入的是：" + text);
                            }
                        } else {
                            Gdx.app.debug("GDX", "输入的格式不正确");
                        }
                    }

                    @Override
                    public void canceled() {
                        Gdx.app.debug("GDX", "取消了输入");
                    }
                }, "请输入序号和缩放比例", "0,1.0", null);
                break;

            default:
                break;
        }

        // Runs after the switch for every key, including keys the switch ignores.
        auto.setOffx(Tools.setOffX);
        return super.gKeyDown(keycode);
    }

    @Override
    public void dispose() {

    }
}
