// Stand-in for Material SideSheetBehavior: a sheet at the side of a CoordinatorLayout that is
// expanded or hidden.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SettleHelper;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** The sheet view. */
    public WeakReference<V> E;
    /** Drag helper, set once laid out. */
    public SettleHelper x;
    /** Current state (2 while settling). */
    public int w = STATE_HIDDEN;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        E = new WeakReference<>(child);
        if (x == null) {
            x = new SettleHelper();
        }
        child.offsetLeftAndRight(leftFor(parent, child, w) - child.getLeft());
        return true;
    }

    private int leftFor(View parent, View child, int state) {
        return state == STATE_EXPANDED ? parent.getWidth() - child.getWidth() : parent.getWidth();
    }

    /** Sets the state at once. */
    public void s(int state) {
        w = state;
        V child = E == null ? null : E.get();
        if (child != null && child.getParent() instanceof View) {
            child.offsetLeftAndRight(leftFor((View) child.getParent(), child, state) - child.getLeft());
        }
    }

    public void setState(int state) {
        s(state);
    }

    public int getState() {
        return w;
    }

    /** Slides the sheet to a state. */
    public void u(View child, int state, boolean fromDrag) {
        if (x == null) {
            x = new SettleHelper();
        }
        int left = leftFor((View) child.getParent(), child, state);
        if (x.smoothSlideViewTo(child, left, child.getTop())) {
            w = 2;
            child.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    if (x.continueSettling(true)) {
                        child.postOnAnimation(this);
                    } else {
                        w = state;
                    }
                }
            });
        } else {
            w = state;
        }
    }
}
