/*
 * Shows a list of test app entries as rows, each with the entry's label and an icon fetched
 * through the icon cache. Taps are sent to a click dispatcher that receives this adapter and the
 * tapped entry. The host activity supplies the inflater. Callers fill items, and getView casts
 * each element to the test app data type, so the list must hold only that type.
 */
package app.testmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.util.AppIconCache;
import app.excepted.ui.ClickDispatcher;
import app.floatingbottom.CallbackDispatcher;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.dev.AnomalyAppDataForTest;
import com.samsung.android.sm.dev.TestAnomalyHistoryInsertActivity;

import java.util.ArrayList;

public final class AnomalyAppAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Raw list. getCount treats null as empty, but getItem and getView do not, so setting it to
     * null makes those calls throw.
     */
    public ArrayList items = new ArrayList();
    public final CallbackDispatcher resolver;
    public final AppIconCache iconLoader;

    public AnomalyAppAdapter(TestAnomalyHistoryInsertActivity activity, AppIconCache loader, CallbackDispatcher resolver) {
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.iconLoader = loader;
        this.resolver = resolver;
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        // An out-of-range index returns null instead of throwing; -1 and size() both give null.
        return (i < 0 || i >= this.items.size()) ? null : this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids follow the row rather than the entry when items
        // are reordered.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AnomalyAppDataForTest appData = (AnomalyAppDataForTest) this.items.get(i);

        AppRowHolder holder;
        // A recycled row reuses the holder kept in its tag, which skips the findViewById lookups
        // on every rebind.
        if (view == null) {
            view = this.inflater.inflate(R.layout.test_anomaly_history_insert_list_item, null);
            ImageView iconView = view.findViewById(R.id.icon);
            TextView titleView = view.findViewById(R.id.title);

            holder = new AppRowHolder();
            holder.icon = iconView;
            holder.title = titleView;
            view.setTag(holder);
        } else {
            holder = (AppRowHolder) view.getTag();
        }

        // Integer division by 100000 turns the uid into a user id: uid 1010123 gives user 10, and
        // uid 10123 gives user 0.
        int userId = appData.uid / 100000;
        PkgUid key = new PkgUid(appData.packageName, userId);

        holder.title.setText(appData.label);
        this.iconLoader.loadIcon(key, holder.icon, true);

        View listItem = view.findViewById(R.id.list_item);
        // The listener goes on the inner list_item view, not the row, and it is replaced on every
        // bind so a recycled row never keeps the previous entry.
        listItem.setOnClickListener(new ClickDispatcher(20, this, appData));

        return view;
    }
}
