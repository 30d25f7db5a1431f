// Stand-in for Shimmer ShimmerFrameLayout: a frame whose shimmer can be started and stopped.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;

public class ShimmerFrameLayout extends android.widget.FrameLayout {
    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
