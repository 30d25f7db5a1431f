package items;

import androidx.recyclerview.widget.RecyclerView;

import app.selectlist.SearchMode;
import com.samsung.android.sm.core.data.AppData;

/** Listens to a selectable app list: its mode, filter, checked items, count and adapter. */
public interface ItemListener {
    void setMode(int mode);

    void onItemChecked(AppData item, int isChecked);

    void setFilterType(int position);

    SearchMode getSearchMode();

    RecyclerView.Adapter getAdapter();

    int getCount();
}
