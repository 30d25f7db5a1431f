// Stand-in for the divider button row of the Material one-UI variant: buttons in a row with
// dividers between them; a menu button click goes to its listener.
package com.google.android.material.oneui.dividerbuttonlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

public class DividerButtonLayout extends LinearLayout {
    public static int x;
    /** The menu click listener, or null. */
    public view.MenuItemClickListener w;

    public DividerButtonLayout(Context context) {
        this(context, null);
    }

    public DividerButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    /** Makes one button per item of a menu resource; a click goes to the listener. */
    public void b(int menuRes) {
        android.view.Menu menu = new android.widget.PopupMenu(getContext(), this).getMenu();
        new android.view.MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            android.widget.Button button = new android.widget.Button(getContext());
            button.setText(item.getTitle());
            button.setEnabled(item.isEnabled());
            button.setOnClickListener(v -> {
                if (w != null) {
                    w.onMenuItemClick(item);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnMenuItemClickListener(view.MenuItemClickListener listener) {
        w = listener;
    }
}
