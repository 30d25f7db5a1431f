/*
 * Callback contract between the excluded-apps list and its host; onStart and onStop default to
 * doing nothing.
 */
package app.valvaren;

import com.samsung.android.sm.core.data.AppData;

import app.selectlist.SearchMode;

public interface ExcludedAppListener {
    default void onStart() {
    }

    default void onStop() {
    }

    SearchMode getHost();

    int getMode();

    ExceptedSelectedAdapter getState();

    void onItemChanged(AppData appData, int position);

    void setMode(int mode);
}
