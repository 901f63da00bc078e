/*
 * Lifecycle every page view implements; presenters call create from init.
 */
package com.sg.solnoNia.ui.mvp;

public interface IUI {
    /*
    * 创建
    * */
    void create();

    /*
    * 显示
    * */
    void show();

    /*
     *  是否显示
     * */
    void visible(boolean visible);
}
