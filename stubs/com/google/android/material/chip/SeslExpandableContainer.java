// Stand-in for the expandable container of the Material SESL variant: shows its content collapsed
// to one row or expanded.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SeslExpandableContainer extends FrameLayout {
    /** Whether expanded. */
    public boolean t;

    public SeslExpandableContainer(Context context) {
        this(context, null);
    }

    public SeslExpandableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the expanded flag to the content. */
    public void a() {
        if (getChildCount() > 0) {
            android.view.ViewGroup.LayoutParams lp = getChildAt(0).getLayoutParams();
            if (lp != null) {
                lp.height = t ? LayoutParams.WRAP_CONTENT : getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
                getChildAt(0).setLayoutParams(lp);
            }
        }
        setActivated(t);
        requestLayout();
    }
}
