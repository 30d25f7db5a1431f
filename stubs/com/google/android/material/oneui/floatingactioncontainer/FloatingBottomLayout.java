// Stand-in for the floating bottom container of the Material one-UI variant: a bottom bar that
// floats over the content and shows or hides.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingBottomLayout extends y8.t_2 {
    public FloatingBottomLayout(Context context) {
        this(context, null);
    }

    public FloatingBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides the bar. */
    public void e(boolean animate, boolean show) {
        setShown(show, animate);
    }
}
