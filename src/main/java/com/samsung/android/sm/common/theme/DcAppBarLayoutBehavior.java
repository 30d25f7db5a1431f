/*
 * Lets callers freeze an AppBarLayout against nested scrolling. While the public scrollEnabled
 * flag is false, each nested-scroll callback skips the base AppBarLayout behavior, so scrolling
 * content neither collapses nor expands the bar. Setting the flag back to true restores the base
 * handling from the next callback on.
 */
package com.samsung.android.sm.common.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class DcAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Read on each nested-scroll callback and never cached, so a change takes effect with the next
     * scroll event.
     */
    public boolean scrollEnabled = true;

    public DcAppBarLayoutBehavior() {
        super();
    }

    public DcAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                        View target, int dx, int dy, int[] consumed, int type) {
        // Returning without writing to consumed leaves all of dy to the scrolling child, so the
        // bar keeps its current offset.
        if(!scrollEnabled) {
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                          View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // This covers a gesture that was accepted before the flag was cleared, which still
        // delivers scroll callbacks here.
        if(!scrollEnabled) {
            return;
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                              View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Declining the start means the coordinator does not route the rest of that gesture to
        // this behavior at all.
        return scrollEnabled && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
