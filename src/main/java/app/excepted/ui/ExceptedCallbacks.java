/*
 * Callbacks that the excepted-apps screen's host provides: its presenter and adapter, item-check
 * reports, item count, mode changes and a refresh. The attach and detach hooks default to doing
 * nothing.
 */
package app.excepted.ui;

import com.samsung.android.sm.core.data.AppData;

import app.selectlist.SearchMode;

public interface ExceptedCallbacks {

    SearchMode getPresenter();

    ExceptedSelectedAdapter getAdapter();

    void onItemChecked(AppData item, int position);

    int getItemCount();

    void setMode(int mode);

    /** Shows the list again, after its filter changed. */
    void refresh();

    default void onAttach() {
    }

    default void onDetach() {
    }
}
