/*
 * Base group for pages that own presenters: removing the page calls remove on each presenter,
 * forgets them all and detaches the group.
 */
package com.sg.solnoNia.ui.mvp;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public abstract class UIGroup extends Group {
    private Array<IPresenter<?>> allPresenter = new Array<>(1);

    protected abstract void refresh();

    private Runnable close;

    public void setClose(Runnable close) {
        this.close = close;
    }

    public void addPresenters(IPresenter<?> presenter) {
        allPresenter.add(presenter);
    }

    @Override
    public boolean remove() {
        for (IPresenter<?> iPresenter : allPresenter) {
            if (iPresenter != null) {
                iPresenter.remove();
            }
        }
        allPresenter.clear();
        return super.remove();
    }

    /**
     * Runs the close callback once and then drops it, so a second close does nothing.
     */
    protected void close() {
        if (close != null) close.run();
        close = null;
    }
}
