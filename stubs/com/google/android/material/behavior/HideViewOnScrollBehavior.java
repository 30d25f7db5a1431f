// Stand-in for Material HideViewOnScrollBehavior: slides a view out while the content
// scrolls down and back in while it scrolls up.
package com.google.android.material.behavior;

import android.animation.Animator;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class HideViewOnScrollBehavior extends CoordinatorLayout.Behavior<View> {
    /** The running slide, or null. */
    public Animator z;

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes, int type) {
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (dyConsumed > 0) {
            child.animate().translationY(child.getHeight()).setDuration(175).start();
        } else if (dyConsumed < 0) {
            child.animate().translationY(0).setDuration(225).start();
        }
    }
}
