/*
 * Presenter for the lock grid page, where each charge spends the crystal count from GameData and
 * advances LockData. A charge checks completion and cost, deducts the cost and advances the spot.
 * When the current grid is finished it unlocks the next one; it then refreshes the view,
 * recalculates every alien's fighting power and saves.
 */
package com.sg.solnoNia.ui.mvp;

import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.LockData;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.LockUI;

public class LockPresenter implements Contract.ILockPersenter {
    private Contract.ILockView view;

    @Override
    public void init(Contract.ILockView ui) {
        view = ui;
        view.create();
    }

    @Override
    public void updateView() {
        // onCreateView lays out all grids before onUpdateView applies the unlock state.
        LockData data = GameData.getLockData();
        view.onCreateView(data);

        view.onUpdateView(data);
    }

    @Override
    public void charged(int selectGrid) {
        LockData lockData = GameData.getLockData();
        // Nothing is left to charge only when both the grid and the index within it are the last
        // ones.
        if (lockData.isLastGrid() && lockData.isLastIndex()) {
            GameAssist.tip("已经全部充能完成", 424, 160);
        } else {
            int tempX = lockData.getNeedX();

            int cx = GameData.getConsumeX();
            if (cx < tempX) {
                // Depending on PopUp.isA(), a shortage gives either a text tip or a sound plus a
                // reward popup.
                if (PopUp.isA()) {
                    GameAssist.tip("宇宙水晶不足", 424, 160);
                } else {
                    MS.playMoneyBuzhu();
                    ReceiveGroup.showGif(new Receive[]{PopUp.ShuijingBaoXiang()});
                }
            } else {
                //减去需要的total消耗
                LockUI.getLockUI().addConsumeX(-tempX);

                lockData.charged();

                // Read after charged() but before updateData(), so the view receives the spot that
                // was just charged.
                int oldindex = lockData.getIndex();
                int oldGrid = lockData.getGrid();

                //判断是否需要解锁 当最后一个索引且索引格子不是最后一个表明，数据应该更新到下一个格子
                boolean isLastOne = false;
                if (lockData.isLastIndex() && !lockData.isLastGrid()) {
                    isLastOne = true;
                }
                // When a grid is finished, the next one is unlocked and started. Charging a grid
                // other than the current one also sets the flag, so the view redraws the change.
                if (isLastOne){
                    lockData.unLock();
                    lockData.setStart();
                    view.unLock(lockData.getGrid(), lockData);
                } else if (oldGrid != selectGrid) {
                    isLastOne = true;
                }
                lockData.updateData();
                view.onCurrentSpot(oldGrid, oldindex, lockData, isLastOne);
                view.onUpdateView(lockData);
                AlienData alienData = GameData.getCurrentAlien();
                int oldFighting = alienData.getFighting();
                // Fighting is read before and after recalculating all aliens, so the tip can show
                // the current alien's change.
                GameData.updateAllAlien();
                int newFighting = alienData.getFighting();
                GameAssist.tip(oldFighting, newFighting, 424, 160);
                GameData.writeWealth();
                GameData.writeData();
            }
        }
    }

    @Override
    public void remove() {

    }
}
