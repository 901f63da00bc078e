/*
 * Presenter for the skill page: it shows a skill's data and upgrades the skill with gold. An
 * upgrade must pass three checks in order: the alien is unlocked, the skill is allowed at the
 * alien's level, and there is enough gold. Only then does it spend the gold, raise the skill,
 * recalculate the alien and save.
 */
package com.sg.solnoNia.ui.mvp;

import com.kbz.tools.Tools;
import com.sg.braretro.util.GSound;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SkillData;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.components.WealthGroup;

public class SkillPresenter implements Contract.ISkillPresenter {
    private Contract.ISkillView skillView;

    @Override
    public void init(Contract.ISkillView ui) {
        skillView = ui;
        skillView.create();
    }

    @Override
    public void up(int roleId, int skillId) {
        AlienData alienData = GameData.getAlienData(roleId);
        if (!alienData.isUnlock()) {
            GameAssist.tip(Tools.getImage(399), 424, 160);
        } else {
            SkillData skillData = alienData.getSkill(skillId);
            if (!skillData.isUp(alienData.getLevel())) {
                GameAssist.tip(Tools.getImage(395), 424, 160);
            } else {
                //检查购买条件是否满足---gold值检查
                int gold = GameData.getGold();
                // For example, with 200 gold and a cost of 300 the upgrade stops here; with 500
                // gold it goes on and leaves 200.
                if (gold < skillData.getNextLevelGold()) {
                    if (PopUp.isA()) {
                        GameAssist.tip("金币不足", 424, 160);
                    } else {
                        MS.playMoneyBuzhu();
                        ReceiveGroup.showGif(new Receive[]{PopUp.JinBiDaBaoXiang()});
                    }
                } else {
                    // Gold is spent through WealthGroup, so the on-screen counter drops along with
                    // the stored total. The cost is read before skillData.upLevel(), so the amount
                    // spent is the one just checked.
                    GSound.playSound(64);

                    //技能升级
                    WealthGroup.getWealthGroup().addGoldNum(-skillData.getNextLevelGold());

                    int oldFighting = alienData.getFighting();
                    skillData.upLevel();
                    // Recomputes the alien after the skill change, so the fighting value read next
                    // reflects the new skill level.
                    alienData.updateData();
                    int newFighting = alienData.getFighting();

                    skillView.onShowSkill(skillId, skillData, alienData.getLevel());
                    skillView.upSuccess();

                    GameAssist.tip(oldFighting, newFighting, 424, 160);

                    GameData.writeWealth();
                    GameData.writeData();
                }
            }
        }
    }

    @Override
    public void show(int roleId, int skillId) {
        AlienData alienData = GameData.getAlienData(roleId);
        SkillData skillData = alienData.getSkill(skillId);
        skillView.onShowSkill(skillId, skillData, alienData.getLevel());
    }

    @Override
    public void transform(int roleId) {
        AlienData alienData = GameData.getAlienData(roleId);
        skillView.onShowView(alienData);
    }

    @Override
    public void remove() {

    }
}
