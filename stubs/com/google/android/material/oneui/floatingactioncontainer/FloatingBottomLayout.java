// Stand-in for the floating bottom container of the Material one-UI variant.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingBottomLayout extends android.widget.FrameLayout {
    public FloatingBottomLayout(Context context) {
        this(context, null);
    }

    public FloatingBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
