/*
 * Presenter for the role attribute page, which opens upgrade screens for one alien. Every action
 * except transform first rejects a locked alien with a tip, and the two level actions also reject
 * an alien at maximum level. Normal level-up and skill-up open their own screens on the sprite
 * layer and refresh this view through a close callback. One-key level-up asks for confirmation; on
 * success it raises the level, saves and shows a gains panel on the top layer.
 */
package com.sg.solnoNia.ui.mvp;

import com.kbz.tools.Tools;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.NoticeInterface;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.ExpUp;
import com.sg.solnoNia.ui.GameAlienUp;
import com.sg.solnoNia.ui.SkillUpUI;
import com.sg.solnoNia.ui.TowSure;

public class RolePresenter implements Contract.IRolePresenter {
    private Contract.IRoleView reloView;

    @Override
    public void init(Contract.IRoleView ui) {
        this.reloView = ui;
        this.reloView.create();
    }

    @Override
    public void up(final int roleId) {
        final AlienData alienData = GameData.getAlienData(roleId);
        if (!alienData.isUnlock()) {
            GameAssist.tip(Tools.getImage(399), 424, 160);
        } else {
            if (alienData.isMaxLevel()) {
                GameAssist.tip(Tools.getImage(394), 424, 160);
            } else {
                ExpUp expUp = ExpUp.getExpUp();
                // The callback captures the same AlienData, so when ExpUp closes, the page shows
                // whatever level the alien reached.
                expUp.setClose(new Runnable() {
                    @Override
                    public void run() {
                        reloView.onShowView(alienData);
                    }
                });
                expUp.initUI(roleId);
                GameStage.addToLayer(GameLayer.sprite, expUp);
            }
        }
    }

    @Override
    public void oneKeyUp(final int roleId) {
        final AlienData alienData = GameData.getAlienData(roleId);
        if (!alienData.isUnlock()) {
            GameAssist.tip(Tools.getImage(399), 424, 160);
        } else {
            if (alienData.isMaxLevel()) {
                GameAssist.tip(Tools.getImage(394), 424, 160);
            } else {
                // sendSuccess holds the whole level-up; sendCancel is empty, so cancelling changes
                // nothing.
                NoticeInterface noticeInterface = new NoticeInterface.NoticeAdapter() {
                    @Override
                    public void sendSuccess() {
                        // Stats are taken before upLevel20 so the panel shows differences. For
                        // example, hp of 500 before and 620 after gives a gain of 120.
                        int oldLevel = alienData.getLevel();
                        int oldHp = alienData.getHp();
                        int oldAttack = alienData.getAttack();
                        int oldDefence = alienData.getDefence();
                        int oldFighting = alienData.getFighting();

                        alienData.upLevel20();
                        GameData.writeData();

                        reloView.onShowView(alienData);

                        int level = alienData.getLevel();
                        int newHp = alienData.getHp();
                        int newAttack = alienData.getAttack();
                        int newDefence = alienData.getDefence();
                        int newFighting = alienData.getFighting();

                        GameAlienUp alienUp = GameAlienUp.getGameAlienUp();
                        alienUp.setInfo(oldLevel, level, newHp - oldHp, newAttack - oldAttack, newDefence - oldDefence, oldFighting, newFighting);
                        alienUp.initUI();
                        GameStage.addToLayer(GameLayer.top, alienUp);
                        GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
                    }

                    @Override
                    public void sendCancel() {
                    }
                };

                // Both routes use request id 14 and the same callback; PopUp.isA() only chooses
                // between the TowSure dialog and GMessage.send.
                if (PopUp.isA()) {
                    TowSure towSure = TowSure.getTowSure();
                    towSure.initUI(14, noticeInterface);
                    GameStage.addToLayer(GameLayer.top, towSure);
                } else {
                    GMessage.send(14, noticeInterface);
                }
            }
        }
    }

    @Override
    public void skillUp(final int roleId) {
        AlienData alienData = GameData.getAlienData(roleId);
        if (!alienData.isUnlock()) {
            GameAssist.tip(Tools.getImage(399), 424, 160);
        } else {
            SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
            skillUpUI.initUI(roleId);
            // On close, the page is re-shown through IUI.show rather than refreshed with
            // onShowView.
            skillUpUI.setClose(new Runnable() {
                @Override
                public void run() {
                    reloView.show();

                }
            });
            GameStage.addToLayer(GameLayer.sprite, skillUpUI);
        }
    }

    /**
     * Only redraws the view for the given alien; no data changes.
     */
    @Override
    public void transform(int roleId) {
        AlienData alienData = GameData.getAlienData(roleId);
        reloView.onShowView(alienData);
    }

    @Override
    public void remove() {

    }
}
