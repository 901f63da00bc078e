/*
 * Presenter for the experience-book page: it reads book stock and the alien's level and experience
 * from GameData and passes them to the IBookView. Using a book spends one owned copy, or the
 * book's diamond price when no copies are left. It then refreshes the experience bar, shows a
 * level-up panel if the level rose, and saves.
 */
package com.sg.solnoNia.ui.mvp;

import com.kbz.tools.Tools;
import com.sg.braretro.util.GSound;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.ExpBook;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.components.WealthGroup;

public class BookPersenter implements Contract.IBookPersenter{
    private Contract.IBookView bookView;
    @Override
    public void init(Contract.IBookView ui) {
        bookView = ui;
        bookView.create();
    }

    @Override
    public void initBook(int roleId) {
        //显示书数量
        for (int i = 0; i < 3; i++) {
            bookView.onShowBook(i, GameData.getExpBooks().get(i));
        }

        AlienData alienData = GameData.getAlienData(roleId);
        int currentExp = alienData.getExp();
        int nextExp = alienData.getNextExp();

        bookView.upLevel(alienData.getLevel());
        bookView.upExp(currentExp, nextExp);
    }

    @Override
    public void use(int roleId, int index) {
        AlienData alienData = GameData.getAlienData(roleId);
        if (alienData.isMaxLevel()) {
            GameAssist.tip(Tools.getImage(394), 424, 160);
        } else {
            ExpBook book = GameData.getExpBooks().get(index);

            int number = book.getNumber();
            int needDiamond = book.getBuyDiamond();
            int exp = book.getExp();
            int diamond = GameData.getDiamond();
            // Blocks only when there are no copies and diamonds fall short. With 0 copies, a price
            // of 20 and 50 diamonds, the book is bought anyway and diamonds drop to 30.
            if (number <= 0 && needDiamond > diamond) {
                bookView.buyDiamond(index);
            } else {
                // Stats are captured before adding experience, so the level-up panel can show
                // gains as differences.
                int oldLevel = alienData.getLevel();
                int oldHp = alienData.getHp();
                int oldAttack = alienData.getAttack();
                int oldDefence = alienData.getDefence();

                int oldFighting = alienData.getFighting();
                //有经验书时使用经验书,经验书数量减少；否则消耗钻石
                if (number > 0) {
                    alienData.addExp(exp);
                    number--;
                    book.setNumber(number);
                    bookView.onShowBook(index, book);
                } else {
                    alienData.addExp(exp);
                    WealthGroup.getWealthGroup().addDiamondNum(-needDiamond);
                }
                boolean isUp = alienData.isUp();
                int level = alienData.getLevel();
                int currentExp = alienData.getExp();
                int nextExp = alienData.getNextExp();
                //显示数据UI感受一下经验变化
                bookView.upExp(currentExp, nextExp);
                GSound.playSound(64);
                if (isUp) {
                    int newHp = alienData.getHp();
                    int newAttack = alienData.getAttack();
                    int newDefence = alienData.getDefence();
                    int newFighting = alienData.getFighting();
                    bookView.up(oldLevel, level, newHp - oldHp, newAttack - oldAttack, newDefence - oldDefence, oldFighting, newFighting);
                    bookView.upLevel(level);
                }

                // Both wealth and the rest of the save data are written, since either the book
                // count or the diamonds may have changed.
                GameData.writeWealth();
                GameData.writeData();
            }
        }
    }

    @Override
    public void remove() {

    }

}
