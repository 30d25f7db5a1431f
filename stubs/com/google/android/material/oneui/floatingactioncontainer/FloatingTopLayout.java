// Stand-in for the floating top container of the Material one-UI variant: a header row that floats
// over the content and shows or hides.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingTopLayout extends y8.t_2 {
    public FloatingTopLayout(Context context) {
        this(context, null);
    }

    public FloatingTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides the header. */
    public void l(boolean visible, boolean animate) {
        setShown(visible, animate);
    }
}
