// Stand-in for Material ViewOffsetBehavior: lays a child out, then keeps it moved by an offset.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private V view;
    private int layoutTop;
    private int offset;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        view = child;
        layoutTop = child.getTop();
        applyOffset();
        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    private void applyOffset() {
        if (view != null) {
            view.offsetTopAndBottom(offset - (view.getTop() - layoutTop));
        }
    }

    public boolean setTopAndBottomOffset(int newOffset) {
        if (offset == newOffset) {
            return false;
        }
        offset = newOffset;
        applyOffset();
        return true;
    }

    public int getTopAndBottomOffset() {
        return offset;
    }
}
