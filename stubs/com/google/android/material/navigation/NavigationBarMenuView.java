// Stand-in for Material NavigationBarMenuView: the item row of a navigation bar.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;

public class NavigationBarMenuView extends android.widget.LinearLayout {
    public NavigationBarMenuView(Context context) {
        this(context, null);
    }

    public NavigationBarMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
