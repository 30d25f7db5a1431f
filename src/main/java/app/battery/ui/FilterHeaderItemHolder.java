/*
 * Sort and filter header holder; bindItem is empty because the adapter configures sortBar
 * directly.
 */
package app.battery.ui;

import android.view.View;

import app.battery5.Metrics;
import app.monitor.MemoryInfoHolder;

public final class FilterHeaderItemHolder extends BaseItemHolder {
    public MemoryInfoHolder sortBar;

    @Override
    public final void bindItem(Metrics metrics) {

    }

    public FilterHeaderItemHolder(View view) {
        super(view);
    }
}
