/*
 * Common base for the holders of the excepted-apps lists. The adapter casts each holder to this
 * type and calls bind with the context, icon cache, position, item list, header list, mode, search
 * query and listener.
 */
package app.excepted.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.analytics.util.AppIconCache;
import widgets.BaseViewHolder;

public abstract class ExceptedBaseHolder extends BaseViewHolder {
    public abstract void bind(Context context, AppIconCache iconCache, int position,
                        ArrayList items, List headerRange,
                        int viewMode, String searchQuery, AppListItem listener);

    public ExceptedBaseHolder(@NonNull View itemView) {
        super(itemView);
    }
}
