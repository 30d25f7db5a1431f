// Stand-in for the suggestion app bar view of the Material SESL variant.
package com.google.android.material.appbar.model.view;

import android.content.Context;
import android.util.AttributeSet;

public class SuggestAppBarView extends android.widget.LinearLayout {
    public SuggestAppBarView(Context context) {
        this(context, null);
    }

    public SuggestAppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
