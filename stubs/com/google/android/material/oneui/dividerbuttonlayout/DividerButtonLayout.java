// Stand-in for the divider button row of the Material one-UI variant: buttons in a row with
// dividers between them; a menu button click goes to its listener.
package com.google.android.material.oneui.dividerbuttonlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

public class DividerButtonLayout extends LinearLayout {
    /** Told when a menu button is clicked. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public static int x;
    /** The menu click listener, or null. */
    public OnMenuItemClickListener w;

    public DividerButtonLayout(Context context) {
        this(context, null);
    }

    public DividerButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        w = listener;
    }
}
