/*
 * A demo screen for a stage shake effect: two sliders edit the shake amplitude zf and repeat count
 * cs, a markup label shows both values, and SPACE shakes the whole stage using them. init builds
 * the sliders, the text and several progress and button widgets. The slider listeners and gKeyDown
 * share zf and cs, so the next SPACE press always uses the latest slider values. Keys A and B hand
 * off to GameAssist to add a particle or activity at fixed stage coordinates.
 */
package com.sg.pelvalix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.kbz.AssetManger.GAssetsManager;
import com.kbz.Particle.GParticleSystem;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.CircularProgress;
import com.sg.solnoNia.button.HelioProgressActor;
import com.sg.solnoNia.button.KillButton;
import com.sg.solnoNia.button.SlideProgress;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.CallPhone;

public class ShakeScreen extends GScreen {


    BitmapFont font;
    /**
     * Shake amplitude in pixels, read by the SPACE shake and the text; its slider limits it to
     * 1–50.
     */
    private int zf = 5;
    /**
     * Number of shake cycles, read by Actions.repeat; its slider limits it to 1–10.
     */
    private int cs = 3;
    /**
     * showText swaps the ZF and CS tokens for numbers; the [RED]…[] colour tags only work because
     * init enables markup on the font.
     */
    private final String textTemplate = "振幅:[RED]ZF[]像素\n" +
            "次数:[RED]CS[]次";

    public ShakeScreen() {
    }

    @Override
    public void loadAssets() {
        // Queues the assets that init reads back by the same identifiers: texture 517, particle
        // effect 13 and the font path.
        GAssetsManager.loadSpine(11);
        GAssetsManager.loadSpine("moster_01");
        GAssetsManager.loadSpine("moster_02");
        GAssetsManager.loadSpine("Skill");
        Tools.loadTextureRegion(517);
        Tools.loadParticleEffect(13);
        Tools.loadPackTextureRegion(5);
        GAssetsManager.loadBitmapFont("font/font1.fnt");
    }

    @Override
    public void init() {
        GParticleSystem gParticleSystem = new GParticleSystem(13);
        Image image = new Image(Tools.getImage(517));
        GameStage.addActor(image, GameLayer.bottom);

        font = GAssetsManager.getBitmapFont("font/font1.fnt");
        // Markup must be on before any text is drawn, or the colour tags in the template and the
        // label render as literal text.
        font.getData().markupEnabled = true;
        final GTextActor gTextActor = new GTextActor(font);
        gTextActor.setText(showText(zf, cs));
        gTextActor.setPosition(200, 200);

        TextureRegionDrawable drawableback = MenuScreen.getRegionDrawable(2, 10, Color.RED);
        TextureRegionDrawable drawableknob = MenuScreen.getRegionDrawable(10, 12, Color.WHITE);

        Slider.SliderStyle sliderStyle = new Slider.SliderStyle(drawableback, drawableknob);

        // Range 1–50 with step 1, horizontal; setValue runs before any listener is attached, so it
        // fires no callback.
        final Slider slider_zf = new Slider(1, 50, 1, false, sliderStyle);
        slider_zf.setValue(zf);
        slider_zf.setPosition(200, 300);

        final Slider slider_cs = new Slider(1, 10, 1, false, sliderStyle);
        slider_cs.setValue(cs);
        slider_cs.setPosition(200, 320);
        slider_cs.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The cast truncates the float value; with step 1 the value is already whole.
                cs = (int) slider_cs.getValue();
                // Both listeners rebuild the text from both fields, so the display stays
                // consistent whichever slider moved.
                gTextActor.setText(showText(zf, cs));
            }
        });
        slider_zf.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                zf = (int) slider_zf.getValue();
                gTextActor.setText(showText(zf, cs));
            }
        });
        GameStage.addToLayer(GameLayer.top, slider_zf, slider_cs, gTextActor);


        SlideProgress slideProgress = new SlideProgress(Tools.getImage(391), Tools.getImage(383), Tools.getImage(384));
        // Range 0 to 1 in steps of 0.01; setValue(0.5f) below then places it halfway.
        slideProgress.setMax(0, 1, 0.01f);
        slideProgress.debugAll();
        slideProgress.setPosition(250, 100);
        slideProgress.setValue(0.5f);

        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
        // The [RED]…[] and [WHITE] tags are read because markup was enabled on this font.
        Label label = new Label("雷古曼，把太古教授之前做好的[RED]爆裂飞镖[][WHITE]\n拿出来！", style);
        label.setPosition(400, 100);
        label.setWrap(false);
        label.debug();
        GameStage.addToLayer(GameLayer.top, label);

        Tools.loadParticleEffect(34);
        Gdx.app.error("GDX", "ShakeScreen.init()");

        HelioProgressActor progressActor = new HelioProgressActor(Tools.getImage(364));
        progressActor.setPosition(GMain.GW2, GMain.GH2, Align.center);
        progressActor.setTB(2, 10);
        progressActor.setPercentage(100);
        progressActor.debug();

        // After a 1 s delay the inner action counts time down from 100, one step each time
        // accumulated delta passes 0.1 s. Example: first step sets 99/100 = 0.99. It returns true
        // at 0, so it ends after 100 steps, just over 10 s; resetting timer to 0 drops the
        // overshoot each step.
        final CircularProgress circularProgress = new CircularProgress(Tools.getImage(322), true, true);
        circularProgress.setPosition(GMain.GW2, GMain.GH2, Align.center);
        circularProgress.setPercent(0.0f);
        circularProgress.getColor().a = 0.7f;
        GameStage.addToLayer(GameLayer.top, circularProgress);
        circularProgress.addAction(Actions.delay(1, new Action() {

            float timer = 0;
            int time = 100;

            @Override
            public boolean act(float delta) {
                timer += delta;
                if (timer > 0.1) {
                    timer = 0;
                    --time;
                    circularProgress.setPercent(time / 100.0f);
                }
                return time <= 0;
            }
        }));

        KillButton killButton = new KillButton(Tools.getImage(365), Tools.getImage(364));
        killButton.setPosition(543, 357);
        GameStage.addToLayer(GameLayer.top, killButton);

        CallPhone callPhone;
        // The shared CallPhone instance is only built and shown when it reports an active call.
        if (CallPhone.getCallPhone().isCall()) {
            callPhone = CallPhone.getCallPhone();
            callPhone.initUI();
            GameStage.addToLayer(GameLayer.top, callPhone);
        }
    }

    /**
     * Example: zf 5, cs 3 gives the template with 5 and 3 in place of ZF and CS; the digits cannot
     * form a new CS token.
     */
    private String showText(int zf, int cs) {
        return textTemplate.replace("ZF", String.valueOf(zf)).replace("CS", String.valueOf(cs));
    }

    @Override
    public boolean gKeyDown(int keycode) {


        switch (keycode) {
            case Input.Keys.A:
                GameAssist.addParticle(13, GameLayer.sprite.getGroup(), 400, 200, true);
                break;
            case Input.Keys.B:
                GameAssist.addActivitys(400, 300, -1);
                break;
            // Each cycle moves up zf, down zf twice, up zf, so the net move is zero; it lasts 4 ×
            // 0.015 = 0.06 s. With cs 3 that is 0.18 s. Because moveBy is relative, a second press
            // during a shake still leaves the stage where it began.
            case Input.Keys.SPACE:
                //照相机的抖动
                GameStage.getStage().addAction(Actions.repeat(cs, Actions.sequence(Actions.moveBy(0, zf, 0.015f, Interpolation.bounceOut),
                        Actions.moveBy(0, -zf, 0.015f, Interpolation.bounceOut),
                        Actions.moveBy(0, -zf, 0.015f, Interpolation.bounceOut),
                        Actions.moveBy(0, zf, 0.015f, Interpolation.bounceOut))));
        }


        // Every key, handled or not, is also passed to the base screen.
        return super.gKeyDown(keycode);
    }

    @Override
    public void dispose() {

    }
}
