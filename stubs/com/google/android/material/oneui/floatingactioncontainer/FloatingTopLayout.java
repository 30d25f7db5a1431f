// Stand-in for the floating top container of the Material one-UI variant.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingTopLayout extends android.widget.FrameLayout {
    public FloatingTopLayout(Context context) {
        this(context, null);
    }

    public FloatingTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
