/*
 * Shows a checkable list of battery issue entries, one row per BatteryIssueEntity, with the app
 * label, an issue description, an optional duration and the app icon. setListData replaces the
 * backing list and redraws it. onCreateViewHolder looks up each row's views once, and
 * onBindViewHolder fills them, caching labels by package and user. onItemClick flips an entry's
 * checked flag and asks the host fragment to refresh its buttons. getSelectedItems and
 * getSelectedCount read those flags back, so the checked state lives only on the entities in
 * issueList.
 */
package app.battery.issue;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom40;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.battery.anomaly.AnomalyStringMapper;
import app.floatingbottom.CallbackDispatcher;
import app.format.FormatUtils;
import app.ebs.ui.DelegatingClickListener;
import item.AppItem;
import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import app.analytics.util.TimeFormatUtils;

public final class BatteryIssueAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Entities in display order. Bind and click positions index into this list, and setListData
     * refills it in place, so the field always refers to the same list object.
     */
    public final ArrayList issueList = new ArrayList();
    public final AppIconCache iconLoader;
    public final AppLabelProvider labelFormatter;
    public final CallbackDispatcher issueHost;
    /**
     * Maps "package#userId" keys to resolved app labels, so each label is looked up only once per
     * adapter. For example, uid 1010123 in package com.x gives the key "com.x#10". Nothing here
     * removes entries, so they stay for the adapter's lifetime.
     */
    public final HashMap textCache = new HashMap();

    public BatteryIssueAdapter(Context context, AppIconCache iconLoader, CallbackDispatcher issueHost) {
        this.context = context;
        this.iconLoader = iconLoader;
        // The label provider is built here from the context rather than passed in, so each adapter
        // gets its own.
        this.labelFormatter = new AppLabelProvider(context);
        this.issueList.clear();
        this.issueHost = issueHost;
    }

    /**
     * Copies the entries of newList into issueList instead of keeping the caller's list, so later
     * adds or removes on the caller's list don't appear until this is called again. An empty list
     * leaves no rows, and notifyDataSetChanged rebinds every visible row.
     */
    public final void setListData(List newList) {
        SemLog.i("DC.BatteryIssueAdapter", "setListData list.size=" + newList.size());
        ArrayList arrayList = this.issueList;
        arrayList.clear();
        arrayList.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.issueList;
        SemLog.i("DC.BatteryIssueAdapter", "getCount mIssueList.size=" + arrayList.size());
        return arrayList.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so ids shift whenever setListData changes the order or
        // length.
        return i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View inflate = LayoutInflater.from(this.context).inflate(
                R.layout.battery_issue_list_item, parent, false);
        BatteryIssueViewHolder viewHolder = new BatteryIssueViewHolder(inflate);
        viewHolder.itemLayout = (RelativeLayout) inflate.findViewById(R.id.battery_issue_list_item_layout);
        viewHolder.checkBox = (CheckBox) inflate.findViewById(R.id.battery_issue_checkbox);
        viewHolder.appIcon = (ImageView) inflate.findViewById(R.id.battery_issue_image);
        viewHolder.titleText = (TextView) inflate.findViewById(R.id.battery_issue_app_title);
        viewHolder.descriptionText = (TextView) inflate.findViewById(R.id.battery_issue_description);
        viewHolder.saveTimeText = (TextView) inflate.findViewById(R.id.battery_issue_save_time);
        viewHolder.divider = inflate.findViewById(R.id.divider_line);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BatteryIssueViewHolder holder = (BatteryIssueViewHolder) viewHolder;
        ArrayList items = this.issueList;
        BatteryIssueEntity item = (BatteryIssueEntity) items.get(position);
        int uniqueId = item.uid;
        long issueTime = item.startTime;
        // user id part of the uid
        int userId = uniqueId / 100000;
        TextView titleTextView = holder.titleText;
        View dividerView = holder.divider;
        TextView timeTextView = holder.saveTimeText;
        String packageName = item.packageName;
        StringBuilder sb = new StringBuilder();
        sb.append(packageName);
        sb.append("#");
        sb.append(userId);
        String compoundKey = sb.toString();
        HashMap cache = this.textCache;
        String cachedLabel = (String) cache.get(compoundKey);
        // On a cache miss the label is resolved once and stored under the compound key, so later
        // binds of the same app and user skip the lookup.
        if (cachedLabel == null) {
            cachedLabel = this.labelFormatter.getLabel(userId, packageName).toString();
            cache.put(compoundKey, cachedLabel);
        }
        titleTextView.setText(cachedLabel);
        int issueType = item.issueType;
        Log.i("DC.BatteryIssueAdapter", "getType : " + issueType);
        Integer mappedResId = AnomalyStringMapper.getDescriptionResId(Integer.valueOf(issueType));
        TextView descriptionTextView;
        Context context;
        // The lookup returns null for issue types without a mapping. Those fall back to the
        // description for type 0, so every row gets some description text.
        if (mappedResId == null) {
            mappedResId = AnomalyStringMapper.getDescriptionResId(0);
            descriptionTextView = holder.descriptionText;
            context = this.context;
            descriptionTextView.setText(context.getString(mappedResId));
        } else {
            descriptionTextView = holder.descriptionText;
            context = this.context;
            descriptionTextView.setText(context.getString(mappedResId));
        }
        Log.i("DC.BatteryIssueAdapter", "getTime : " + issueTime);
        // The value is treated as milliseconds, and only amounts over one minute are shown. 60000
        // hides the view, while 150000 shows 2 minutes because toMinutes truncates.
        if (issueTime > TimeUnit.MINUTES.toMillis(1L)) {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(issueTime);
            timeTextView.setText(TimeFormatUtils.formatDuration(this.context, minutes));
            timeTextView.setVisibility(View.VISIBLE);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
        // The checkbox is set on every bind because holders are reused and would otherwise keep
        // the previous row's state.
        holder.checkBox.setChecked(item.checked);
        // A new listener is created on each bind so that it captures this row's current position,
        // entity and holder.
        holder.itemLayout.setOnClickListener(new DelegatingClickListener(
                this, position, item, holder));
        // The icon is keyed by package and user id, using the same uid / 100000 split as the label
        // cache key.
        PkgUid pkgUid = new PkgUid(item.packageName, item.uid / 100000);
        ImageView iconView = holder.appIcon;
        AppIconCache iconCache = this.iconLoader;
        iconCache.loadIcon(pkgUid, iconView, false);
        // Only the last row hides its divider. Because divider visibility is set on every bind, a
        // reused holder never keeps the wrong state.
        if (position == items.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Computes the new state as !item.checked in the log, the checkbox and the stored entity, and
     * every one of these reads happens before the entity is written. Writing the entity first
     * would flip the later reads when item is the same object. The host receiver is cast to
     * BatteryIssueFragment, so any other receiver type throws.
     */
    public static void onItemClick(BatteryIssueAdapter adapter, int position, BatteryIssueEntity item, BatteryIssueViewHolder holder) {
        SemLog.i("DC.BatteryIssueAdapter",
                FormatUtils.buildIntStrings(position, "onClick index:", " checkBox.isChecked()=").append(!item.checked).toString());
        holder.checkBox.setChecked(!item.checked);
        ((BatteryIssueEntity) adapter.issueList.get(position)).checked = !item.checked;
        BatteryIssueFragment host = (BatteryIssueFragment) adapter.issueHost.getReceiver();
        Custom40 custom = BatteryIssueFragment.interpolator;
        host.updateButtons();
    }

    /**
     * Builds the full selection list just to take its size, so the cost grows with the number of
     * entries.
     */
    public final int getSelectedCount() {
        ArrayList items = getSelectedItems();
        SemLog.i("DC.BatteryIssueAdapter", "getSelectedItemCount size=" + items.size());
        return items.size();
    }

    /**
     * Scans the entries in order and keeps the checked ones, so the result follows display order.
     * It is empty when nothing is checked.
     */
    public final ArrayList getSelectedItems() {
        ArrayList result = new ArrayList();
        Iterator it = this.issueList.iterator();
        while (it.hasNext()) {
            AppItem item = (BatteryIssueEntity) it.next();
            if (item.checked) {
                result.add(item);
            }
        }
        return result;
    }
}
