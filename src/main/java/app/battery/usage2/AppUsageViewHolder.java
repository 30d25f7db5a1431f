package app.battery.usage2;

import android.view.View;
import android.widget.TextView;

import views.SearchRunnable;

/**
 * Adds name and detail views to the base holder. Nothing here assigns them, so they stay null
 * until set.
 */
public final class AppUsageViewHolder extends AppListViewHolder {
    public TextView nameView;
    public TextView detailView;
    /** The open search the row was found by; closed from the row's dialog. */
    public SearchRunnable parent;

    public AppUsageViewHolder(View view) {
        super(view);
    }
}
