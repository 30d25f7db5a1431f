/*
 * Shows AppData with checkboxes in one of two row layouts chosen by mode. Mode 0 uses the plain
 * row with the detail hidden, and any other mode uses the history row, whose detail text comes
 * from the item's anomaly type. Both paths share bindItem, which resolves a label, hides the last
 * row's divider, sets the checkbox from the selected list and loads the icon. items and selected
 * are filled by the owner. Row clicks go through ActionClickListener, and getSelectedApps filters
 * items with a PredicateDispatch.
 */
package app.cleanup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.l0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import deepsleep.AnomalyStringMapper;
import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.scsp.common.PredicateDispatch;
import com.samsung.scsp.framework.core.CollectorFactory;
import jalrilor.ActionClickListener;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class SelectableAppAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final AppIconCache iconLoader;
    /**
     * The listener passed to the constructor, cast to l0_2, so a listener of another type fails
     * with ClassCastException at construction.
     */
    public final l0_2 fragment;
    public final ArrayList items;
    public final int mode;
    /**
     * PkgUid keys kept in step with the owner's selection; bindItem reads it for every checkbox.
     */
    public final ArrayList selected;

    public SelectableAppAdapter(Context context, AppIconCache monitor, SelectionListener selectionListener, int mode) {
        this.mode = mode;
        this.context = context;
        this.iconLoader = monitor;
        this.fragment = (l0_2) selectionListener;
        this.items = new ArrayList();
        this.selected = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed before a row.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                AppItemViewHolder appItemViewHolder = (AppItemViewHolder) holder;
                bindItem(appItemViewHolder, position);
                AppData appData = (AppData) this.items.get(position);
                if (appData != null) {
                    // INVISIBLE hides the detail but keeps its space in the row.
                    appItemViewHolder.detail.setVisibility(View.INVISIBLE);
                    CheckBox checkBox = appItemViewHolder.checkBox;
                    checkBox.setContentDescription(appItemViewHolder.name.getText());
                    // Overrides bindItem's last-row rule: in mode 0 no row shows a divider.
                    appItemViewHolder.divider.setVisibility(View.GONE);
                    // Each bind installs a new listener holding this row's data and holder, so a
                    // recycled row never acts on its previous item.
                    appItemViewHolder.layout.setOnClickListener(new ActionClickListener(this, appData, appItemViewHolder, 7));
                    return;
                }
                return;
            default:
                AppItemViewHolder historyHolder = (AppItemViewHolder) holder;
                TextView textView = historyHolder.detail;
                bindItem(historyHolder, position);
                AppData historyData = (AppData) this.items.get(position);
                if (historyData != null) {
                    // The text is set before the content description is built, because the
                    // description reads it back, for example "Name, anomaly text".
                    int stringRes = AnomalyStringMapper.getStringRes(historyData.anomalyType);
                    textView.setText(this.context.getString(stringRes));
                    CheckBox historyCheckBox = historyHolder.checkBox;
                    historyCheckBox.setContentDescription(historyHolder.name.getText() + ", " + textView.getText());
                    historyHolder.layout.setOnClickListener(new ActionClickListener(this, historyData, historyHolder, 8));
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // The layout choice matches the mode branch in onBindViewHolder, which casts every
                // holder to AppItemViewHolder.
                return new AppItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.ram_list_item, parent, false));
            default:
                return new AppItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.ram_issue_history_list_item, parent, false));
        }
    }

    public final ArrayList getSelectedApps() {
        // Returns a new list on each call, so changes to items afterwards do not alter it.
        return (ArrayList) this.items.stream().filter(new PredicateDispatch(17, this)).collect(Collectors.toCollection(new CollectorFactory(6)));
    }

    public void rebindItem(AppItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public final void bindItem(AppItemViewHolder holder, int position) {
        AppLabelProvider labelProvider = new AppLabelProvider(this.context);
        AppData appData = (AppData) this.items.get(position);
        if (appData != null) {
            String label = appData.label;
            // Falls back to looking up the label by uid and package when the stored one is null or
            // empty.
            if (label == null || label.isEmpty()) {
                PkgUid pkgUid = appData.getPkgUid();
                label = labelProvider.getLabel(pkgUid.uid, pkgUid.packageName);
            }
            if (label != null) {
                // Newlines become spaces, so "Foo\nBar" shows as "Foo Bar" on one line.
                label = label.replace("\n", " ");
            }
            TextView name = holder.name;
            CheckBox checkBox = holder.checkBox;
            View view = holder.divider;
            // If the lookup also returned null, the stored label is shown as it is.
            if (label == null) {
                label = appData.label;
            }
            name.setText(label);
            // Only the last row hides its divider. With 3 items, position 2 hides it and positions
            // 0 and 1 show it.
            if (position == this.items.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            checkBox.setChecked(!this.selected.contains(appData.getPkgUid()));
            checkBox.setVisibility(View.VISIBLE);
            PkgUid iconPkgUid = appData.getPkgUid();
            this.iconLoader.loadIcon(iconPkgUid, holder.icon, true);
        }
    }
}
