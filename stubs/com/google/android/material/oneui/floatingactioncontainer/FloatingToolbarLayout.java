// Stand-in for the floating toolbar container of the Material one-UI variant.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingToolbarLayout extends android.widget.FrameLayout {
    public FloatingToolbarLayout(Context context) {
        this(context, null);
    }

    public FloatingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
