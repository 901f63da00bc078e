/*
 * Pages horizontally through CHAPTER chapter panels, placed one group width (848) apart in a
 * content group that sits inside a clipping group. Dragging moves the content directly within
 * limits. On release, or through goLeft or goRight, the index steps by one, while setIndex can
 * jump; the content then slides to -index * spacing. Whenever the index changes, and each time the
 * group is shown, selectListener receives the mode flag, the index and the bounds. initUI must run
 * before the other methods, since it builds the content and sets spacing and the bounds.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.kbz.Actors.GClipGroup;
import com.sg.solnoNia.data.SelectInfo;

// 水平方向滚动
public class SlideRank extends Group {

    private final int CHAPTER = 6;
    private Array<SelectChapter> selectChapters = new Array<SelectChapter>(CHAPTER);
    private int index = 0;
    /**
     * -1 means not yet set; checkBorder replaces it with the full panel range.
     */
    private int leftIndex = -1;
    private int rightIndex = -1;
    private int spacing, panelWidth;
    private GClipGroup scrollPane;
    private Group groupContent;
    private boolean simple;
    private SelectListener selectListener = new SelectListener() {
        @Override
        public void change(boolean simple, int index, int leftIndex, int rightIndex) {
            System.out.println("SlideRank.selectListener.change():" + simple + " index:" + index + " leftIndex:" + leftIndex + " rightIndex:" + rightIndex);
        }
    };
    private ActorGestureListener gestureListener = new ActorGestureListener() {
        private float beforeX;
        private int beforeIndex;

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            beforeX = x;
            beforeIndex = index;
            // Makes sure the bounds are valid before pan and touchUp use them.
            checkBorder();
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            float deltaX = x - beforeX;
            // With spacing 848 the integer threshold is 106 units; a leftward swipe moves to the
            // next chapter and stops at rightIndex rather than wrapping.
            if (deltaX < -spacing / 8) {
                moveToLeft();
            } else if (deltaX > spacing / 8) {
                moveToRight();
            }
            moveToPostion();
            // Only a change of chapter is reported; a short drag just slides back to the same
            // page.
            if (beforeIndex != index && selectListener != null) {
                selectListener.change(simple, index, leftIndex, rightIndex);
            }
        }

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            groupContent.moveBy(deltaX, 0);

            // Content x stays between -rightIndex * spacing and 0, so a drag cannot pass the first
            // or last allowed panel; with rightIndex 5 that range is -4240 to 0.
            float rightBorder = -rightIndex * spacing;
            float groupContentX = groupContent.getX();
            if (groupContentX < rightBorder) {
                groupContent.setX(rightBorder);
            } else if (groupContentX > 0) {
                groupContent.setX(0);
            }
        }
    };

    public void initUI(boolean simple) {
        this.simple = simple;
        clear();
        selectChapters.clear();
        // The bounds must be set before the stored chapter is checked against rightIndex below.
        setBorder(0, CHAPTER - 1);
        setSize(848, 420);
        spacing = 848;

        scrollPane = new GClipGroup();
        scrollPane.setSize(getWidth(), getHeight());
        addActor(scrollPane);

        index = SelectInfo.getSelectChapter(simple);
        // A stored chapter past the last panel, such as 6, falls back to leftIndex 0.
        index = index > rightIndex ? leftIndex : index;

        groupContent = new Group();
        groupContent.setHeight(getHeight());
        for (int i = 0; i < CHAPTER; ++i) {
            SelectChapter chapter = new SelectChapter();
            chapter.initUI(simple, i);
            chapter.setX(spacing * i);
            groupContent.addActor(chapter);
            selectChapters.add(chapter);
        }
        panelWidth = selectChapters.size * spacing;
        groupContent.setWidth(panelWidth);
        // Starts on the stored chapter without animation; for example, index 2 gives x = -1696.
        groupContent.setX(index * -spacing);
        scrollPane.addActor(groupContent);

        scrollPane.addListener(gestureListener);
    }

    public void uptateIcons() {
    }

    public void goLeft() {
        checkBorder();
        int beforeIndex = index;
        moveToLeft();
        if (beforeIndex != index) {
            moveToPostion();
            if (selectListener != null) {
                selectListener.change(simple, index, leftIndex, rightIndex);
            }
        }
    }

    public void goRight() {
        checkBorder();
        int beforeIndex = index;
        moveToRight();
        if (beforeIndex != index) {
            moveToPostion();
            if (selectListener != null) {
                selectListener.change(simple, index, leftIndex, rightIndex);
            }
        }
    }

    public void setIndex(int chapterIndex) {
        // Clamps to the panel count, not to leftIndex and rightIndex, and reports only a real
        // change.
        chapterIndex = MathUtils.clamp(chapterIndex, 0, selectChapters.size - 1);
        if (chapterIndex != index) {
            index = chapterIndex;
            moveToPostion();
            if (selectListener != null) {
                selectListener.change(simple, index, leftIndex, rightIndex);
            }
        }
    }

    private void moveToLeft() {
        index = index >= rightIndex ? rightIndex : index + 1;
    }

    private void moveToRight() {
        index = index <= leftIndex ? leftIndex : index - 1;
    }

    private void moveToPostion() {
        // Animates over 0.2 seconds; each call adds a new action, alongside any that is still
        // running.
        groupContent.addAction(Actions.moveTo(-index * spacing, 0, .2f, Interpolation.linear));
    }

    private void checkBorder() {
        if (rightIndex < 0) {
            rightIndex = selectChapters.size - 1;
        }
        if (leftIndex < 0) {
            leftIndex = 0;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // Refreshes the chapter stored in SelectInfo, which can differ from index; once the
            // last level is cleared that chapter is CHAPTER, past the panels, and none is current.
            // The listener fires every time the group is shown.
            int tempIndex = SelectInfo.getSelectChapter(simple);
            if (tempIndex < CHAPTER)
                selectChapters.get(tempIndex).update();
            if (selectListener != null) {
                selectListener.change(simple, index, leftIndex, rightIndex);
            }
        }
    }

    public void addSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    /**
     * Limits the range reachable by swiping and by goLeft and goRight; initUI resets it to all
     * panels.
     */
    public void setBorder(int left, int right) {
        leftIndex = left;
        rightIndex = right;
    }

    public interface SelectListener {
        public void change(boolean simple, int index, int leftIndex, int rightIndex);
    }
}
