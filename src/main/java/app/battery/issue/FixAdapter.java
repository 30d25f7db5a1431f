/*
 * Lists the apps being fixed on the fix animation screen, each row showing an app icon and label.
 * It plugs into ItemListAdapter through getItems, onCreateItem and onBindItem, and setListData
 * replaces the rows and redraws them. Rows are built from a binding inflated from the fix list
 * item layout, and FixItemViewHolder keeps that binding together with this adapter.
 */
package app.battery.issue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.battery.ui.issue.BatteryIssueFixAnimActivity;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import adapter.ItemListAdapter;
import app.ui.binding.BatteryIssueItemBindingBase;
import app.util.AppIconCache;

public final class FixAdapter extends ItemListAdapter {

    public final Context context;
    /**
     * Backing rows. getItems returns this same list rather than a copy, so changes made through
     * that reference change what is shown.
     */
    public final ArrayList items = new ArrayList();
    public final AppIconCache iconLoader;

    public FixAdapter(BatteryIssueFixAnimActivity context, AppIconCache iconLoader) {
        this.context = context;
        this.iconLoader = iconLoader;
        this.items.clear();
    }

    public final void setListData(List newList) {
        SemLog.i("f", "setListData list.size=" + newList.size());
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Ids are position + 1 for valid positions and 0 past the end. With 3 items, position 0 gives
     * 1, position 2 gives 3 and position 5 gives 0, so 0 never matches a real row.
     */
    @Override
    public final long getItemId(int i) {
        if (i >= this.items.size()) {
            return 0L;
        }
        return i + 1;
    }

    @Override
    public final ArrayList getItems() {
        return this.items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        int defaultBinding = BatteryIssueItemBindingBase.NONE;
        BatteryIssueItemBindingBase binding = (BatteryIssueItemBindingBase) k2.d_2.a(inflater, R.layout.battery_issue_fix_list_item, parent, false);
        return new FixItemViewHolder(this, binding);
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        FixItemViewHolder holder = (FixItemViewHolder) viewHolder;
        ArrayList list = this.items;
        BatteryIssueEntity item = (BatteryIssueEntity) list.get(position);
        // A null entry leaves the row's views as they were last bound.
        if (item != null) {
            FixAdapter adapter = holder.adapter;
            BatteryIssueItemBindingBase binding = holder.binding;
            // The icon is looked up through the adapter kept on the holder, keyed by package and
            // the entity's uid.
            adapter.iconLoader.loadIcon(new PkgUid(item.packageName, item.uid), binding.imageView, true);
            binding.titleView.setText(item.label);
            // The base class decorates the row from its divider, container and position.
            bindItemDecoration(binding.dividerView, binding.appContainer, position);
        }
    }
}
