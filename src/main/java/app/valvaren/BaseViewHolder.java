/*
 * Gives each holder in this package a single bind call, bindItem. ExceptedSelectedAdapter casts
 * its holders to this type and passes them position, both lists, the view mode and the callbacks.
 */
package app.valvaren;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.AppIconCache;
import app.ui.widget.PositionViewHolder;

public abstract class BaseViewHolder extends PositionViewHolder {
    public abstract void bindItem(Context context, AppIconCache appIconCache, int position, ArrayList items, List headerItems, int viewMode, String query, SelectedAppCallbacks callbacks);

    public BaseViewHolder(View view) {
        super(view);
    }
}
