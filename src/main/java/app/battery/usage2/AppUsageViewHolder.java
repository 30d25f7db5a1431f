package app.battery.usage2;

import android.view.View;
import android.widget.TextView;

/**
 * Adds name and detail views to the base holder. Nothing here assigns them, so they stay null
 * until set.
 */
public final class AppUsageViewHolder extends AppListViewHolder {
    public TextView nameView;
    public TextView detailView;

    public AppUsageViewHolder(View view) {
        super(view);
    }
}
