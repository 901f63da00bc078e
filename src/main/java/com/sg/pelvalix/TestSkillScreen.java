/*
 * Builds a skill test scene from assets queued in loadAssets: a two-layer auto background, a rule
 * display, an alien actor with a separate skill animation on top, a pause button and a countdown
 * progress bar. Keys A, S, D and F put the alien into a skill state and play the matching skill
 * animation. That animation's "effects" event spawns a one-shot particle, and one second later the
 * background is made visible again. Key F hides the background until then. The alien drops back to
 * looping idle whenever a non-idle animation completes.
 */
package com.sg.pelvalix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.kbz.Actors.GSimpleAction;
import com.kbz.AssetManger.GAssetManagerImpl;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.spine.SpineActor;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.act.alien.Alien;
import com.sg.solnoNia.act.alien.AlienState;
import com.sg.solnoNia.button.AttackButton;
import com.sg.solnoNia.button.GProgressActor;
import com.sg.solnoNia.button.MoveButton;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.AutoBg;
import com.sg.solnoNia.listener.CheckUpListener;
import com.sg.solnoNia.scene.GameLogic;
import com.sg.renmeto.Rule;

public class TestSkillScreen extends GScreen {
    /**
     * Switched into skill states by gKeyDown and reset to idle by its own state listener.
     */
    private Alien alien;
    /**
     * Pool that the "effects" event handler draws particles from.
     */
    GParticleSystem system;
    /**
     * The latest effect particle, kept so the next "effects" event can take it off the ui layer
     * before making a new one.
     */
    GameParticle gameParticle;
    /**
     * Receives every key code in gKeyDown, whatever the key.
     */
    Rule rule;

    /**
     * Hidden by key F and shown again by the delayed action attached to each effect particle.
     */
    AutoBg autoBg;
    /**
     * Spine actor placed at the alien's position; its gingaSkill animations carry the "effects"
     * events.
     */
    private SpineActor skill;

    @Override
    public void loadAssets() {
        GAssetsManager.loadSpine(11);
        GAssetsManager.loadSpine("moster_01");
        GAssetsManager.loadSpine("moster_02");
        GAssetsManager.loadSpine("Skill");

        Tools.loadParticleEffect(3);
        Tools.loadPackTextureRegion(5);
        // The custom loader ignores both file arguments, runs GameData.initGameData and returns
        // true as the loaded object.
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

        AutoBg.Bg farBg = new AutoBg.Bg(Tools.getImage(518));//bg
        farBg.setRate(0.5f);
        AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();
        bgGroup.setRate(0);
        AutoBg.Bg midBg = new AutoBg.Bg(Tools.getImage(517));
        AutoBg.Bg leftBg = new AutoBg.Bg(Tools.getImage(515));
        leftBg.setPosition(95, 380);
        AutoBg.Bg rightBg = new AutoBg.Bg(Tools.getImage(516));
        bgGroup.setWidth(midBg.getWidth());
        rightBg.setPosition(745, 384);
        bgGroup.add(midBg, leftBg, rightBg);
        // farBg and the group of mid, left and right pieces go into one AutoBg; the group width is
        // taken from midBg, so the side pieces are placed inside that width.
        autoBg = new AutoBg(900.0f, farBg, bgGroup);

        GameStage.addToLayer(GameLayer.bottom, autoBg);

        rule = new Rule();
        rule.setShowPostion(440, 400);
        GameStage.addToLayer(GameLayer.max, rule);

        AttackButton attackButton = new AttackButton(Tools.getImage(408));
        attackButton.setPosition(300, 300);
        attackButton.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {//测试触摸事件
            @Override
            public void up(InputEvent event, float x, float y, int pointer, int button) {
            }
        });

        MoveButton moveButton = new MoveButton(Tools.getImage(320),
                Tools.getImage(321),
                Tools.getImage(319));
        moveButton.setPosition(10, 360);

        system = new GParticleSystem(3, 1, 10);

        alien = GameLogic.createAlien(0);
        alien.setAnimation(AlienState.idle, true);
        alien.setPosition(424, 340);
        // Spine fires complete at the end of every loop, so even the looping skill state set in
        // gKeyDown plays one pass before this listener switches back to idle.
        alien.addStateListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (!alien.isState(AlienState.idle)) {
                    alien.setAnimation(AlienState.idle, true);
                }
            }
        });
        // World transforms must be computed before bone world coordinates are read below, or they
        // would not reflect the skeleton's pose.
        alien.getSkeleton().updateWorldTransform();

        Bone bone = alien.getSkeleton().findBone("X");
        Gdx.app.debug("GDX", "TestSkillScreen.init() " + (bone == null));
        // This dereferences the bone, so it needs the skeleton to contain a bone named "X"; the
        // previous line logs whether it was found.
        Gdx.app.debug("GDX", "TestSkillScreen.init() " + bone.getWorldX() + " " + bone.getWorldY());

        skill = new SpineActor("Skill");
        skill.setPosition(424, 340);
        // Starts on "stand" without looping, until a skill key replaces it.
        skill.setAnimation(0, "stand", false);
        skill.addStateListener(new AnimationState.AnimationStateAdapter() {

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {
                String name = event.getData().getName();
                // Only events named "effects" act; any other event from the skill animation is
                // ignored.
                if ("effects".equals(name)) {
                    // Removing the previous particle first keeps at most one particle from this
                    // handler on the ui layer.
                    GameStage.removeActor(GameLayer.ui, gameParticle);
                    gameParticle = system.create(440, 280);
                    gameParticle.setLoop(false);
                    System.out.println("TestSkillScreen.init().new AnimationStateAdapter() {...}.event()" + System.currentTimeMillis());


                    // After one second the action makes autoBg visible and returns true so it runs
                    // only once, undoing the hide done by key F.
                    gameParticle.addAction(Actions.delay(1, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                        @Override
                        public boolean run(float delta, Actor actor) {
                            autoBg.setVisible(true);
                            return true;
                        }
                    })));

                    GameStage.addToLayer(GameLayer.ui, gameParticle);
                }

            }
        });
        GameStage.addToLayer(GameLayer.ui, alien, skill);

        TextureButton pause = new TextureButton(Tools.getImage(312));
        pause.setPosition(760, 10);
        pause.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Switches to MenuScreen with a fade; returning true claims the touch.
                GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));
                return true;
            }
        });
        GameStage.addToLayer(GameLayer.ui, pause);

        AutoBg.Bg barBg = new AutoBg.Bg(Tools.getImage(313));
        AutoBg.Bg barCycleBg = new AutoBg.Bg(Tools.getImage(314));
        barCycleBg.setPosition(0, 10);
        barCycleBg.setCycle(true);
        AutoBg.BgGroup barGroup = new AutoBg.BgGroup();
        barGroup.setWidth(500);
        barGroup.setHeight(30);
        barGroup.add(barBg, barCycleBg);
        barGroup.setRate(1);
        barBg.setRate(0.7f);
        barCycleBg.setRate(1);

        GProgressActor progressActor = new GProgressActor(Tools.getImage(310),
                Tools.getImage(323),
                Tools.getImage(324),
                Tools.getImage(325),
                Tools.getImage(326),
                Tools.getImage(327));
        // Foreground offset (8, 20), filled from the left, with a maximum of 100.
        progressActor.setFgXY(8,20);
        progressActor.setLeft(true);
        progressActor.setMax(100);
        progressActor.setPosition(300, 200);
        progressActor.setChangeListener(new GProgressActor.ProgressChange() {
            @Override
            public void change(int currentFgIndex) {
                Gdx.app.debug("GDX", "TestSkillScreen.init().new ProgressChange() {...}.change() " + currentFgIndex);
            }

            @Override
            public void end() {
                Gdx.app.debug("GDX", "TestSkillScreen.init().new ProgressChange() {...}.end()");

            }
        });
        // Counts the bar down. Each time more than 0.5 s has built up, the timer resets, the
        // progress is set to count and count drops by one. Values run 100, 99, ... down to -5,
        // which is 106 ticks and so at least 53 s. Then count is -6, run returns true and the
        // action ends.
        progressActor.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            float timer = 0;
            int count = 100;

            @Override
            public boolean run(float delta, Actor actor) {
                timer += delta;
                if (timer > 0.5) {
                    timer = 0;
                    progressActor.setProgress(count);
                    count--;
                    Gdx.app.debug("GDX", "TestSkillScreen.init().new GActInterface() {...}.run()" + progressActor.getPercentX());
                }
                return count < -5;
            }
        }));
        GameStage.addToLayer(GameLayer.ui, progressActor);


    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean gKeyDown(int keycode) {
        rule.setKeyDown(keycode);
        int skillNumber = 0;
        // skill1 is the default, so key A only needs to set skillNumber.
        AlienState alienState = AlienState.skill1;
        switch (keycode) {
            case Input.Keys.D:
                skillNumber = 3;
                alienState = AlienState.skill3;
                break;
            case Input.Keys.S:
                skillNumber = 2;
                alienState = AlienState.skill2;
                break;
            case Input.Keys.A:
                skillNumber = 1;
                break;
            case Input.Keys.F:
                skillNumber = 4;
                alienState = AlienState.skill4;
                break;
        }
        // Only keys A, S, D and F set skillNumber to 1 to 4. Any other key skips the animation
        // change but still reaches rule and super.
        if (skillNumber > 0 && skillNumber < 5) {
            //对英雄设置动作
            if (alien.getCurrentName().contains("skill") && !alien.isEnd()) {
                // When the current animation is a skill and isEnd is false, the key is passed on
                // without a restart, so one skill key cannot cut off a running skill.
                return super.gKeyDown(keycode);
            }
            // Only skill 4 hides the background; it becomes visible again one second after the
            // next "effects" event.
            if (skillNumber == 4)
                autoBg.setVisible(false);
            alien.setAnimation(alienState, true);
            // The skill animation name comes from the key number. For example, D gives skillNumber
            // 3, so it plays "gingaSkill3".
            skill.setAnimation(0, "gingaSkill" + skillNumber, false);

        }
        return super.gKeyDown(keycode);
    }
}
