/*
 * Shows one actor at a time from its own list and cycles through them by swiping or by calling
 * goLeft and goRight, with the index wrapping from one end to the other. Items enter through add,
 * which keeps leftIndex..rightIndex and index in step and swaps the displayed child. The usual
 * addActor methods throw, so the list and the children cannot diverge. A swipe is judged on
 * release: its horizontal distance picks the next index, the matching actor replaces the old one,
 * and the callback receives it.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.sg.solnoNia.listener.ClickCallListener;

//左右滑动触发事件
public class SlideGrop<T extends Actor> extends Group {

    /**
     * Every selectable actor; only the one at index is attached as a child, and it is held in
     * current.
     */
    private Array<T> array = new Array<T>(5);
    public int index;
    public int leftIndex, rightIndex;
    private int spacing = 80;
    private T current;
    private int oldIndex;
    private float offX, offY;
    /**
     * The default callback does nothing, so moveToPostion can notify before setCallListener is
     * called.
     */
    private ClickCallListener<T> callListener = new ClickCallListener<T>() {
        @Override
        public void clicked(T t) {

        }
    };

    // 滑动
    private ActorGestureListener gestureListener = new ActorGestureListener() {
        private float beforeX;

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            beforeX = x;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            float deltaX = x - beforeX;
            oldIndex = index;
            // The threshold uses integer division: with the default spacing of 80, a release must
            // land more than 10 units from the press point; a leftward swipe advances to the next
            // item.
            if (deltaX < -spacing / 8) {
                moveToLeft();
            } else if (deltaX > spacing / 8) {
                moveToRight();
            }
            // Notify only when the swipe changed the index; a short drag just snaps current back
            // to offX, offY.
            moveToPostion(oldIndex != index);
        }

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            if (current != null) {
                current.moveBy(deltaX, 0);
                float cx = current.getX();
                // While dragging, current may move at most spacing units either way from its
                // origin.
                if (cx < -spacing) current.setX(-spacing);
                else if (cx > spacing) current.setX(spacing);
            }
        }
    };

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void initUI() {
        clear();
        addListener(gestureListener);
    }

    public void goLeft() {
        moveToLeft();
        moveToPostion();
    }

    public void goRight() {
        moveToRight();
        moveToPostion();
    }

    public void setSelectedIndex(int index) {
        setSelectedIndex(index, true);
    }

    public void setSelectedIndex(int index, boolean notice) {
        if (index < leftIndex || index > rightIndex) {
            throw new IllegalArgumentException("index is " + index);
        } else {
            this.index = index;
            moveToPostion(notice);
        }
    }

    private void moveToLeft() {
        // Wraps around: with three items (0..2), index 2 goes to 0, and moveToRight takes 0 to 2.
        index = index >= rightIndex ? leftIndex : index + 1;
    }

    private void moveToRight() {
        index = index <= leftIndex ? rightIndex : index - 1;
    }

    private void moveToPostion() {
        moveToPostion(true);
    }

    private void moveToPostion(boolean notice) {
        updateActor(index);
        if (notice && callListener != null) {
            callListener.clicked(current);
        }
    }

    public void add(T child) {
        array.add(child);
        changed();
    }

    public void add(Array<T> child) {
        if (child != null && child.size != 0) {
            array.addAll(child);
            changed();
        }
    }

    public void removeChild(T child) {
        array.removeValue(child, true);
        changed();
    }

    private void changed() {
        leftIndex = 0;
        rightIndex = array.size - 1;
        // Keeps index in range after a removal; the list must still hold at least one actor, since
        // updateActor reads array.get(index).
        index = index > rightIndex ? rightIndex : index;
        updateActor(index);
        // The size of the first shown actor is taken only when no size has been set yet.
        if (getWidth() <= 0 || getHeight() <= 0) {
            setSize(current.getWidth(), current.getHeight());
        }
    }

    private void updateActor(int index) {
        T newActor = array.get(index);
        if (current != newActor) {
            removeActor(current);
            current = newActor;
            // super.addActor is needed because this class's addActor throws.
            super.addActor(current);
        }
        current.setPosition(offX, offY);
    }

    public void setCallListener(ClickCallListener<T> callListener) {
        this.callListener = callListener;
    }

    @Override
    public void addActor(Actor actor) {
        throw new UnsupportedOperationException("Use SlideGrop#add.");
    }

    @Override
    public void addActorAt(int index, Actor actor) {
        throw new UnsupportedOperationException("Use SlideGrop#add.");
    }

    @Override
    public void addActorBefore(Actor actorBefore, Actor actor) {
        throw new UnsupportedOperationException("Use SlideGrop#add.");
    }

    @Override
    public void addActorAfter(Actor actorAfter, Actor actor) {
        throw new UnsupportedOperationException("Use SlideGrop#add.");
    }
}
