/*
 * Two-button dialog on a `UIFill` that reports the choice to an optional `NoticeInterface` and
 * then removes itself. The "sure" button calls `sendCancel` and the "cancel" button calls
 * `sendSuccess`. Its size is taken from the background image, and both buttons accept only single
 * taps.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kbz.tools.Tools;
import com.sg.braretro.message.NoticeInterface;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.group.UIFill;

/**
 * 取消界面
 */
public class FirstCancel extends UIFill {
    private NoticeInterface notice;

    /**
     * `notice` may be null, in which case either button only removes the dialog.
     */
    public FirstCancel(NoticeInterface notice) {
        this.notice = notice;
    }

    @Override
    public void initUI() {
        TextureActor bg = new TextureActor(Tools.getImage(479));
        setSize(bg.getWidth(), bg.getHeight());
        addActor(bg);

        TouchButton sure = new TouchButton(Tools.getImage(468), Tools.getImage(469));
        TouchButton cancel = new TouchButton(Tools.getImage(474), Tools.getImage(475));
        sure.setPosition(135, 225);
        cancel.setPosition(335, 220);
        addActor(sure);
        addActor(cancel);
        sure.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A second rapid tap is ignored, so the notice is sent once per click.
                if (getTapCount() <= 1) {
                    if (notice != null) {
                        notice.sendCancel();
                    }
                    remove();
                }
            }
        });
        cancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    if (notice != null) {
                        notice.sendSuccess();
                    }
                    remove();
                }
            }
        });

    }
}
