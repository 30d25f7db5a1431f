/*
 * Callbacks that a holder uses to reach its host. Only onAppRemoved must be implemented. The
 * defaults report NORMAL mode, no adapter and filter type 0, and they ignore the other events.
 */
package app.valvaren;

import androidx.recyclerview.widget.s0_2;

import com.samsung.android.sm.core.data.AppData;

import app.selectlist.SearchMode;

public interface SelectedAppCallbacks {
    default SearchMode getMode() {
        return SearchMode.NORMAL;
    }

    default s0_2 getAdapter() {
        return null;
    }

    default int getFilterType() {
        return 0;
    }

    void onAppRemoved(AppData appData);

    default void onAppAction(AppData appData, int action) {
    }

    default void onScrollRequested(int value) {
    }

    default void onViewModeChanged(int value) {
    }
}
