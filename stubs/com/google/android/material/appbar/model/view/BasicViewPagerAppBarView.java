// Stand-in for the view-pager app bar view of the Material SESL variant.
package com.google.android.material.appbar.model.view;

import android.content.Context;
import android.util.AttributeSet;

public class BasicViewPagerAppBarView extends android.widget.LinearLayout {
    public BasicViewPagerAppBarView(Context context) {
        this(context, null);
    }

    public BasicViewPagerAppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
