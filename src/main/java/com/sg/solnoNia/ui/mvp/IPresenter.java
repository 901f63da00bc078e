package com.sg.solnoNia.ui.mvp;

/**
 * A page's presenter, driving the view V.
 */
public interface IPresenter<V extends IUI> {
    /**
     * Binds the view; the presenter calls its create() here.
     */
    void init(V ui);

    /**
     * Called when the page is removed.
     */
    void remove();
}
