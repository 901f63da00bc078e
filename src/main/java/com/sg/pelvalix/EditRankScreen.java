/*
 * Lets the user place copies of seven toolbar icons onto a full-screen panel with the mouse.
 * Pressing an icon makes its copy the current tag, creating the copy on first use and keeping one
 * copy per icon index in items. The tag then follows the pointer: gMouseMoved records the
 * position, and pan adds drag deltas to it. Releasing the right button over the panel drops the
 * tag and makes it touchable, so pressing a placed copy makes it the tag again. The tag and the x,
 * y fields carry this state between the listeners.
 */
package com.sg.pelvalix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.util.GScreen;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;

public class EditRankScreen extends GScreen {

    private Group panl;
    private Group top;
    private Image tag;
    /**
     * Keyed by the icon index as a string, "0" to "6", so each icon has at most one copy on the
     * panel; the capacity of 7 matches the icon count.
     */
    private ObjectMap<String, Image> items = new ObjectMap<String, Image>(7);

    public EditRankScreen() {
    }

    @Override
    public void loadAssets() {
    }

    @Override
    public void init() {
        panl = new Group();
        panl.setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        top = new Group();
        top.setSize(GMain.GAME_WIDTH, 60);

        top.debug();
        // All seven icons use the same image 0 and sit 50 apart starting at x 200; for example,
        // index 3 sits at (350, 15).
        for (int i = 0; i < 7; i++) {
            Image image = new Image(Tools.getImage(0));
            image.setPosition(i * 50 + 200, 15);
            // A final copy of the loop index lets the listener use it; it becomes both the map key
            // and the copy's name.
            final int ti = i;
            image.addCaptureListener(new ActorGestureListener() {
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    String key = String.valueOf(ti);
                    if (items.containsKey(key)) {
                        tag = items.get(key);
                    } else {
                        Image temp = (Image) event.getTarget();
                        tag = new Image(temp.getDrawable());
                        tag.setName(key);
                        items.put(key, tag);
                        panl.addActor(tag);
                    }
                    // The held copy ignores touches, so events under the pointer reach the icons
                    // and the panel instead. Its listeners are cleared so a reused copy loses the
                    // pick-up listener it got at its last drop.
                    tag.setTouchable(Touchable.disabled);
                    tag.clearListeners();
                    tag.setPosition(getPX(), getPY());
                }

                public void pan(InputEvent event, float x, float y, float deltaX,
                        float deltaY) {
                    // Drag deltas add to the shared position, so dragging moves the copy relative
                    // to where the pointer was last recorded.
                    addXY(deltaX, deltaY);
                    tag.setPosition(getPX(), getPY());
                    Gdx.app.debug("GDX", "EditRankScreen.init().new ActorGestureListener() {...}.pan()");
                }
            });

            top.addActor(image);
        }

    
        GameStage.addToLayer(GameLayer.ui, panl,top);
          
        panl.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.debug("GDX", "EditRankScreen.init().new InputListener() {...}.touchDown()" + button);
                // Returning true claims the touch, so the panel also receives touchUp for the same
                // pointer.
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                switch (button) {
                    case Buttons.RIGHT:
                        if (tag != null) {
                            // Dropping re-enables touches and adds a listener that takes the copy
                            // back as tag by its name, which was set to its index key at creation.
                            // tag is cleared last so that mouse moves stop carrying the copy.
                            tag.setTouchable(Touchable.enabled);
                            tag.addCaptureListener(new ActorGestureListener() {
                                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    String key = event.getTarget().getName();
                                    tag = items.get(key);
                                }
                            });
                            tag = null;
                        }
                        break;
                }
                Gdx.app.debug("GDX", "EditRankScreen.init().new InputListener() {...}.touchUp()");
            }

        });
    }
    /**
     * Pointer position shared by the listeners, set by gMouseMoved and shifted by pan deltas; the
     * held copy is placed here.
     */
    float x, y;

    public float getPX() {
        return x;
    }

    public float getPY() {
        return y;
    }

    public void addXY(float dx, float dy) {
        this.x += dx;
        this.y += dy;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean gMouseMoved(InputEvent event, float x, float y) {
        // The fields are set through this because the parameters shadow them.
        this.x = x;
        this.y = y;
        if (tag == null) {
            return super.gMouseMoved(event, x, y);
        }

        // Only a held copy follows the mouse; either way, the move is then passed to the base
        // screen.
        tag.setPosition(x, y);
        return super.gMouseMoved(event, x, y);
    }

    @Override
    public boolean gKeyDown(int keycode) {
        if (keycode == Keys.FORWARD_DEL && tag != null) {
            
        }
        return super.gKeyDown(keycode);
    }

}
