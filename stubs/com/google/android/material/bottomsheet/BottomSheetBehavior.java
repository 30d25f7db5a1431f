// Stand-in for Material BottomSheetBehavior: a sheet at the bottom of a CoordinatorLayout that is
// expanded, collapsed or hidden.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SettleHelper;

import java.lang.ref.WeakReference;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static int v0;

    public int state = STATE_COLLAPSED;
    public int peekHeight;
    public WeakReference<V> viewRef;
    public final SettleHelper settleHelper = new SettleHelper();
    /** Window-inset handling, under the short names the insets listener reads: the top (L) and bottom (K) system bar
     * insets and the bottom gesture inset (B) last seen, and whether the bottom (D), left (E) and right (F) insets go
     * into the padding and the left (H), right (I) and top (J) insets into the margins. */
    public int B;
    public boolean D;
    public boolean E;
    public boolean F;
    public boolean H;
    public boolean I;
    public boolean J;
    public int K;
    public int L;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        viewRef = new WeakReference<>(child);
        child.offsetTopAndBottom(topFor(parent, child, state) - child.getTop());
        return true;
    }

    private int topFor(View parent, View child, int s) {
        int h = parent.getHeight();
        if (s == STATE_EXPANDED) {
            return Math.max(0, h - child.getHeight());
        }
        if (s == STATE_HIDDEN) {
            return h;
        }
        return h - (peekHeight > 0 ? peekHeight : child.getHeight() / 2);
    }

    /** Sets the state, sliding the sheet there when it is laid out. */
    public void C(int newState) {
        V child = viewRef == null ? null : viewRef.get();
        if (child == null || !(child.getParent() instanceof View)) {
            state = newState;
            return;
        }
        F(child, newState, false);
    }

    public void setState(int newState) {
        C(newState);
    }

    public int getState() {
        return state;
    }

    /** Slides the sheet to a state. */
    public void F(View child, int newState, boolean fromDrag) {
        int top = topFor((View) child.getParent(), child, newState);
        if (settleHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            state = STATE_SETTLING;
            child.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    if (settleHelper.continueSettling(true)) {
                        child.postOnAnimation(this);
                    } else {
                        state = newState;
                    }
                }
            });
        } else {
            state = newState;
        }
    }

    /** Updates the peek height: a laid-out sheet moves to where its state puts it now. */
    public void J() {
        V child = viewRef == null ? null : viewRef.get();
        if (child != null && child.getParent() instanceof View) {
            child.offsetTopAndBottom(topFor((View) child.getParent(), child, state) - child.getTop());
        }
    }
}
