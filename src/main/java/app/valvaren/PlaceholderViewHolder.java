/*
 * A holder whose bindItem returns at once for view type 0 and for every other type. Binding
 * therefore leaves its view as it was created and ignores the position, lists, query and
 * callbacks. viewType is stored but does not change the result.
 */
package app.valvaren;

import android.content.Context;
import android.view.View;

import app.util.AppIconCache;

import java.util.ArrayList;
import java.util.List;

public final class PlaceholderViewHolder extends BaseViewHolder {
    public final int viewType;

    public PlaceholderViewHolder(int viewType, View view) {
        super(view);
        this.viewType = viewType;
    }

    private void bindPlaceholderLeft(Context context, AppIconCache appIconCache, int position, ArrayList items, List headerItems, int viewMode, String query, SelectedAppCallbacks selectedAppCallbacks) {
    }

    private void bindPlaceholderRight(Context context, AppIconCache appIconCache, int position, ArrayList items, List headerItems, int viewMode, String query, SelectedAppCallbacks selectedAppCallbacks) {
    }

    @Override
    public final void bindItem(Context context, AppIconCache appIconCache, int position, ArrayList items, List headerItems, int viewMode, String query, SelectedAppCallbacks selectedAppCallbacks) {
        switch (this.viewType) {
            case 0:
            default:
                return;
        }
    }
}
