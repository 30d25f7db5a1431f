// Stand-in for Material NavigationBarMenuView: the row of item views of a navigation bar.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NavigationBarMenuView extends LinearLayout {
    public NavigationBarMenuView(Context context) {
        this(context, null);
    }

    public NavigationBarMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getVisibleItemCount() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /** Rebuilds the item views from the menu; here the items are laid out again. */
    public void b() {
        requestLayout();
    }
}
