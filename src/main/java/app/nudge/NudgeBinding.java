package app.nudge;

import androidx.recyclerview.widget.s0_2;

import app.selectlist.SearchMode;
import app.valvaren.ExcludedAppListener;
import app.valvaren.ExcludedAppsAdapter;
import app.valvaren.SelectedAppCallbacks;

import com.samsung.android.sm.core.data.AppData;

/**
 * What the rows of the excluded apps list tell their adapter: a checked or unchecked row updates
 * the adapter's headers and selected count and is passed on to the list's owner; an app removed
 * from the selected bar is unchecked in the list; a long press ends the normal session. The mode,
 * the selected bar's adapter and the filter type come from the owner, and a sort pick goes to it.
 */
public final class NudgeBinding implements SelectedAppCallbacks {
    public final ExcludedAppsAdapter adapter;

    public NudgeBinding(ExcludedAppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public SearchMode getMode() {
        ExcludedAppListener callback = adapter.callback;
        return callback != null ? callback.getHost() : SearchMode.NORMAL;
    }

    @Override
    public s0_2 getAdapter() {
        ExcludedAppListener callback = adapter.callback;
        return callback != null ? callback.getState() : null;
    }

    @Override
    public int getFilterType() {
        ExcludedAppListener callback = adapter.callback;
        return callback != null ? callback.getMode() : 0;
    }

    @Override
    public void onAppRemoved(AppData appData) {
        adapter.toggleItem(appData);
    }

    @Override
    public void onAppAction(AppData appData, int position) {
        adapter.rebuildHeaderList();
        adapter.updateSelectedCount();
        ExcludedAppListener callback = adapter.callback;
        if (callback != null) {
            callback.onItemChanged(appData, position);
        }
    }

    /** The sort spinner's pick: the owner takes it as the list's filter type. */
    @Override
    public void onScrollRequested(int value) {
        ExcludedAppListener callback = adapter.callback;
        if (callback != null) {
            callback.setMode(value);
        }
    }

    @Override
    public void onViewModeChanged(int position) {
        ExcludedAppListener callback = adapter.callback;
        if (callback != null) {
            callback.onStop();
        }
    }
}
