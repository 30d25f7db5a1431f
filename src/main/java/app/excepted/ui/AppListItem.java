package app.excepted.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.selectlist.SearchMode;
import com.samsung.android.sm.core.data.AppData;

/**
 * onItemClick is the only method an implementation must provide. The defaults give normal search
 * mode, no selected-apps adapter (getItemTouchCallback, which the selected-apps row shows) and no
 * header rows.
 */
public interface AppListItem {
    default void bindItem(AppData appData, int position) {
    }

    default SearchMode getDisplayMode() {
        return SearchMode.NORMAL;
    }

    default RecyclerView.Adapter getItemTouchCallback() {
        return null;
    }

    default int getHeaderCount() {
        return 0;
    }

    default void onItemChecked(int position) {
    }

    void onItemClick(AppData appData);

    default void onPageChanged(int position) {
    }

    /** The sort order picked in the list's sort spinner; lists that do not sort ignore it. */
    default void onSortTypeChanged(int mode) {
    }
}
