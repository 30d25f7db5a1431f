// Stand-in for the drag helper a Material sheet or swipe behavior holds (AndroidX ViewDragHelper's
// settling part): moves a view to a target left/top over a few frames.
package com.google.android.material.behavior;

import android.view.View;

public class SettleHelper {
    private View view;
    private int targetLeft;
    private int targetTop;
    private boolean active;

    /** Starts moving the view to a position. */
    public boolean smoothSlideViewTo(View child, int left, int top) {
        view = child;
        targetLeft = left;
        targetTop = top;
        active = child != null && (child.getLeft() != left || child.getTop() != top);
        return active;
    }

    /** Moves one step; true while still settling. */
    public boolean continueSettling(boolean deferCallbacks) {
        if (!active || view == null) {
            active = false;
            return false;
        }
        int dx = targetLeft - view.getLeft();
        int dy = targetTop - view.getTop();
        int stepX = Math.abs(dx) <= 1 ? dx : dx / 2;
        int stepY = Math.abs(dy) <= 1 ? dy : dy / 2;
        view.offsetLeftAndRight(stepX);
        view.offsetTopAndBottom(stepY);
        active = view.getLeft() != targetLeft || view.getTop() != targetTop;
        return active;
    }

    /** Same as continueSettling(true). */
    public boolean f() {
        return continueSettling(true);
    }

    public boolean isActive() {
        return active;
    }
}
