/*
 * Groups the presenter and view interfaces for four pages: role attributes, skills, experience
 * books and the lock grid. Each presenter extends IPresenter with its view type. The
 * implementations override init, which stores the view and calls create, and remove. Views only
 * receive data to show, while the presenters decide what happened.
 */
package com.sg.solnoNia.ui.mvp;

import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.ExpBook;
import com.sg.solnoNia.data.LockData;
import com.sg.solnoNia.data.SkillData;

public interface Contract {
    /*
       属性值页面
      */
    interface IRolePresenter extends IPresenter<IRoleView>{
        /*
        * 升级方面
        * */
        void up(int roleId);

        /*
        * 一键升级
        * */
        void oneKeyUp(int roleId);

        /*
        * 技能升级
        * */
        void skillUp(int roleId);

        /*
        * 变身显示更新
        * */
        void transform(int roleId);
    }

    interface IRoleView extends IUI {
        /*
        * 角色显示更新
        * */
        void onShowView(AlienData alienData);

    }

    /*
     技能页面
    */
    interface ISkillPresenter extends IPresenter<ISkillView>{
        void up(int roleId, int skillId);

        /*
        * 显示技能刚开始
        * */
        void show(int roleId, int skillId);

        void transform(int roleId);
    }

    /**
     * Extends IRoleView, so a skill page can also be refreshed with onShowView, which
     * SkillPresenter.transform uses.
     */
    interface ISkillView extends IRoleView {
        /*
        * 显示技能
        * */
        void onShowSkill(int skillId, SkillData skillData, int level);

        /*
        * 升级成功
        * */
        void upSuccess();

    }

    /*
    经验书页面
     */
    interface IBookPersenter extends IPresenter<IBookView> {
        void initBook(int roleId);

        void use(int roleId, int index);
    }

    /**
     * In up, hp, attack and defence arrive as gains, while fighting arrives as old and new totals,
     * as BookPersenter sends them.
     */
    interface IBookView extends IUI {
        /*
        * 显示书
        * */
        void onShowBook(int index, ExpBook expBook);

        /*
        * 显示经验条变化
        * */
        void upExp(int currentExp, int nextExp);

        /*
        * 经验升级
        * */
        void up(int oldLevel, int level, int hp, int attack, int defence, int oldFighting, int newFighting);

        /*
        * 升级
        * */
        void upLevel(int level);

        /*
        * 购买钻石
        * */
        void buyDiamond(int index);
    }

    /*
     宇宙石例子页面
    */
    interface ILockPersenter extends IPresenter<ILockView> {
        void updateView();

        /*
        * 充能
        * */
        void charged(int selectGrid);
    }

    /**
     * In onCurrentSpot, oldGrid and oldIndex are read after charging but before updateData.
     * isLastOne is true when a grid was unlocked or when the player charged a grid other than the
     * current one.
     */
    interface ILockView extends IUI {
        /*
        * 进来后设置所有层数格子显示
        * */
        void onCreateView(LockData lockData);

        /*
        * 解锁显示变化
        * */
        void onUpdateView(LockData lockData);

        /*
        * 更新当前充能的格子显示
        * */
        void onCurrentSpot(int oldGrid, int oldIndex, LockData lockData, boolean isLastOne);

        void unLock(int grid, LockData lockData);
    }
}
