// Stand-in for the expandable container of the Material SESL variant.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;

public class SeslExpandableContainer extends android.widget.FrameLayout {
    public SeslExpandableContainer(Context context) {
        this(context, null);
    }

    public SeslExpandableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
