package app.excepted.ui;

import android.content.Context;
import android.view.View;

import app.analytics.util.AppIconCache;

import java.util.ArrayList;
import java.util.List;

public final class ItemViewHolder extends ExceptedBaseHolder {
    /**
     * Fixed at construction and read in bind().
     */
    public final int viewType;

    /**
     * Creates a holder for the given view type.
     *
     * @param viewType view type constant of the row
     * @param binding item row view
     */
    public ItemViewHolder(int viewType, View binding) {
        super(binding);
        this.viewType = viewType;
    }

    private final void bindDefault(Context context, AppIconCache iconCache, int position, ArrayList list, List selected, int state, String query, AppListItem listener) {}

    private final void bindAlternate(Context context, AppIconCache iconCache, int position, ArrayList list, List selected, int state, String query, AppListItem listener) {}

    @Override
    public final void bind(Context context, AppIconCache iconCache, int position, ArrayList list, List selected, int state, String query, AppListItem listener) {
        int viewType = this.viewType;
    }
}
