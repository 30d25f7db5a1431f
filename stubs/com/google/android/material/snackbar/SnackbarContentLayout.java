// Stand-in for Material SnackbarContentLayout: message text and action button.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;

public class SnackbarContentLayout extends android.widget.LinearLayout {
    public SnackbarContentLayout(Context context) {
        this(context, null);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
