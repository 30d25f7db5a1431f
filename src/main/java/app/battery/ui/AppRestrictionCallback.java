/*
 * Handles the two action-mode menu items of the app restriction screen: the first finishes the
 * current selection or search, and the second switches from ADD into SEARCH. Finishing applies
 * only in ADD, DELETE or SEARCH mode, and it is skipped while host.isSelectable() reports an
 * earlier request still running. When it goes ahead, it logs the selected count, clears any search
 * filter, returns the screen to NORMAL mode and empties the selection strip.
 */
package app.battery.ui;

import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity;
import com.samsung.android.util.SemLog;

import analytics.SALogger;
import app.selectlist.ActionCallbacks;
import app.selectlist.SearchMode;

import java.util.ArrayList;

public final class AppRestrictionCallback implements ActionCallbacks {
    public final AppRestrictionActivity activity;

    public AppRestrictionCallback(AppRestrictionActivity activity) {
        this.activity = activity;
    }

    /** The first menu action is done. */
    @Override
    public final void onFirstAction() {
        onDoneClicked();
    }

    /** The second menu action is search. */
    @Override
    public final void onSecondAction() {
        onSearchClicked();
    }

    public final void onDoneClicked() {
        AppRestrictionActivity host = this.activity;

        SearchMode mode = host.getMode();
        if (mode != SearchMode.ADD && mode != SearchMode.DELETE && mode != SearchMode.SEARCH) {
            return;
        }
        // A true result means an earlier request is still in flight, so this tap is ignored rather
        // than queued.
        if (host.isSelectable()) {
            SemLog.i("AppRestrictionActivity", "onDoneClicked ignored : previous request is still running");
            return;
        }
        AppRestrictionView presenter = host.presenter;
        ActionModeLabels actionModeLabels = presenter.labels;
        if (actionModeLabels != null) {
            AppPowerDetailAdapter adapter = presenter.adapter;
            if (adapter != null) {
                // The event is sent only when both the labels and the adapter exist; its value is
                // the number of selected apps, for example 3 for three checked rows.
                SALogger.sendEventWithValue(actionModeLabels.screenId, actionModeLabels.doneEventId, (long) adapter.getSelectedCount());
            }
        }
        // The filter is cleared before leaving SEARCH, so the NORMAL list is shown unfiltered.
        if (mode == SearchMode.SEARCH) host.presenter.clearFilter();
        activity.spinnerCallback.onSelectionModeChanged(SearchMode.NORMAL);

        ArrayList emptyList = new ArrayList<>();
        SelectedAppAdapter selectlistAdapter = host.presenter.selectionAdapter;
        selectlistAdapter.items = new ArrayList(emptyList);
        selectlistAdapter.fillEmptySpaces();
        selectlistAdapter.refreshItems();
    }

    public final void onSearchClicked() {
        AppRestrictionActivity activity = this.activity;

        SearchMode mode = activity.getMode();
        // Search can be entered only from ADD; in any other mode the tap does nothing.
        if (mode == SearchMode.ADD) {
            ActionModeLabels actionModeLabels = activity.presenter.labels;
            if (actionModeLabels != null) {
                SALogger.sendEvent(actionModeLabels.screenId, actionModeLabels.searchEventId);
            }
            activity.changeMode(SearchMode.SEARCH);
        }
    }
}
