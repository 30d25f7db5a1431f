// Stand-in for Material AppBarLayout (SESL variant): a vertical bar above scrolling content that
// can be expanded or collapsed and reports its vertical offset to listeners.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

public class AppBarLayout extends LinearLayout {
    /** Expanded state: a is 1 while expanded and 0 while collapsed. */
    public static final class ExpandState {
        public int a = 1;
    }

    /** Offset listeners (e8.e_2 or e8.OnOffsetChangedCallback). */
    public final ArrayList w = new ArrayList();
    public final ExpandState m0 = new ExpandState();
    /** Expanded height of the bar, in pixels. */
    public float S;
    public boolean p0;
    public boolean q0;
    /** Extra listeners kept by callers. */
    public java.util.ArrayList k0;
    /** Last window insets applied (null when the bar does not fit system windows). */
    public Object v;
    /** Status bar foreground, or null. */
    public android.graphics.drawable.Drawable M;
    /** Resources. */
    public final android.content.res.Resources j0;
    /** Extra height added to the collapsed height. */
    public int h0;
    /** Extra height added to the expanded height proportion. */
    public int f0;
    /** Pending expanded state (2 while unset). */
    public int u = 2;
    private int topInset;
    private boolean useFloatingToolbar;
    private float collapsedHeight;
    private float heightProportion;
    private boolean customProportion;
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        j0 = context.getResources();
    }

    public int getTopInset() {
        return topInset;
    }

    public void setTopInset(int inset) {
        topInset = inset;
    }

    public void setUseFloatingToolbar(boolean use) {
        useFloatingToolbar = use;
    }

    /** Sets the collapsed height (custom when asked). */
    public void j(float height, boolean custom) {
        collapsedHeight = height;
        setMinimumHeight((int) height);
        requestLayout();
    }

    /** Recomputes the expanded height from the proportion and the extra height. */
    public void q() {
        requestLayout();
    }

    /** Adds an offset listener. */
    public void a(e8.e_2 listener) {
        if (listener != null && !w.contains(listener)) {
            w.add(listener);
        }
    }

    public void a(e8.OnOffsetChangedCallback listener) {
        if (listener != null && !w.contains(listener)) {
            w.add(listener);
        }
    }

    public void addOnOffsetChangedListener(e8.e_2 listener) {
        a(listener);
    }

    public void removeOnOffsetChangedListener(Object listener) {
        w.remove(listener);
    }

    /** Whether the bar can collapse and is still expanded. */
    public boolean g() {
        return m0.a == 1 && getTotalScrollRange() > 0;
    }

    /** Collapses the bar. */
    public void l(boolean animate) {
        m(false, animate, true);
    }

    /** Sets the expanded height as a share of the screen height; a non-custom call resets it. */
    public void k(float proportion, boolean custom) {
        heightProportion = proportion;
        customProportion = custom;
        requestLayout();
    }

    /** Expands or collapses the bar. */
    public void m(boolean expanded, boolean animate, boolean force) {
        setExpanded(expanded, animate);
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        m0.a = expanded ? 1 : 0;
        dispatchOffsetUpdates(expanded ? 0 : -getTotalScrollRange());
    }

    /** Minimum height the bar keeps while collapsed. */
    public int C() {
        int min = getMinimumHeight();
        if (min == 0 && getChildCount() > 0) {
            min = getChildAt(getChildCount() - 1).getMinimumHeight();
        }
        return min;
    }

    public int getTotalScrollRange() {
        return Math.max(0, getMeasuredHeight() - C());
    }

    public void dispatchOffsetUpdates(int verticalOffset) {
        offset = verticalOffset;
        ArrayList<Object> all = new ArrayList<Object>(w);
        if (k0 != null) {
            all.addAll(k0);
        }
        for (Object l : all) {
            if (l instanceof e8.e_2) {
                ((e8.e_2) l).a(this, verticalOffset);
            } else if (l instanceof e8.OnOffsetChangedCallback) {
                ((e8.OnOffsetChangedCallback) l).onOffsetChanged(this, verticalOffset);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightProportion > 0f && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int screen = getResources().getDisplayMetrics().heightPixels;
            int wanted = (int) (screen * heightProportion) + f0;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getMeasuredHeight() < wanted) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        S = getMeasuredHeight();
    }

    /** Moves the bar with nested scrolling inside a CoordinatorLayout. */
    public static class Behavior extends HeaderBehavior<AppBarLayout> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
            return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0 && child.getTotalScrollRange() > 0;
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
            if (dy > 0) {
                consumed[1] = moveBy(parent, child, dy);
            }
        }

        @Override
        public void onNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
            if (dyUnconsumed < 0) {
                consumed[1] += moveBy(parent, child, dyUnconsumed);
            }
        }

        private int moveBy(CoordinatorLayout parent, AppBarLayout child, int dy) {
            int before = getTopAndBottomOffset();
            int target = Math.max(-child.getTotalScrollRange(), Math.min(0, before - dy));
            if (target == before) {
                return 0;
            }
            setTopAndBottomOffset(target);
            child.m0.a = target == 0 ? 1 : 0;
            child.dispatchOffsetUpdates(target);
            return before - target;
        }
    }
}
