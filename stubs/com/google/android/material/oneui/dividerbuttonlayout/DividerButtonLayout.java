// Stand-in for the divider button row of the Material one-UI variant.
package com.google.android.material.oneui.dividerbuttonlayout;

import android.content.Context;
import android.util.AttributeSet;

public class DividerButtonLayout extends android.widget.LinearLayout {
    public DividerButtonLayout(Context context) {
        this(context, null);
    }

    public DividerButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
