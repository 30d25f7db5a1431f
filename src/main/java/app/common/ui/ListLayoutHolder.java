package app.common.ui;

import android.view.View;

/**
 * Holds the layout that carries a list page's empty view and its list.
 */
public final class ListLayoutHolder {
    public final View view;

    public ListLayoutHolder(View view) {
        this.view = view;
    }
}
