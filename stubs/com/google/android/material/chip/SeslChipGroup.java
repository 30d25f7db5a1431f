// Stand-in for the chip group of the Material SESL variant.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;

public class SeslChipGroup extends android.widget.LinearLayout {
    public SeslChipGroup(Context context) {
        this(context, null);
    }

    public SeslChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
