// Stand-in for Material HeaderBehavior: a header that moves with nested scrolling, within a range.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {
    private Runnable flingRunnable;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the header to newOffset clamped into [minOffset, maxOffset]; returns the amount consumed. */
    int setHeaderTopBottomOffset(CoordinatorLayout parent, V header, int newOffset, int minOffset, int maxOffset) {
        int current = getTopAndBottomOffset();
        if (minOffset != 0 && current >= minOffset && current <= maxOffset) {
            int clamped = Math.max(minOffset, Math.min(maxOffset, newOffset));
            if (current != clamped) {
                setTopAndBottomOffset(clamped);
                return current - clamped;
            }
        }
        return 0;
    }

    int scroll(CoordinatorLayout parent, V header, int dy, int minOffset, int maxOffset) {
        return setHeaderTopBottomOffset(parent, header, getTopAndBottomOffset() - dy, minOffset, maxOffset);
    }

    /** Stops a running fling. */
    public void F() {
        if (flingRunnable != null) {
            flingRunnable = null;
        }
    }
}
