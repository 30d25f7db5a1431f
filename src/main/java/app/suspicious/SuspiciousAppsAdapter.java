/*
 * Backs a list of suspicious apps that the user can check or uncheck. Row 0 and the last content
 * row are description texts. Each row between them shows items[position - 1], either as a
 * checkable app row or, when its capacity is 2, as a header. A click flips an item's enabled flag.
 * Each toggle or setItems call reports the count of enabled items to summaryListener, which must
 * be set before either runs. Row corners and dividers are recomputed at bind time from the view
 * types of the neighbouring rows.
 */
package app.suspicious;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.u1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import app.battery5.BaseMetrics;
import app.battery5.Metrics;
import app.restrict.MultiDelegate;
import app.selection.FooterAdapter;
import app.ui.widget.DescriptionViewHolder;
import app.util.AppIconCache;
import app.util.PkgUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SuspiciousAppsAdapter extends FooterAdapter {
    /**
     * Receives the number of checked items. It must be assigned before setItems or any click,
     * since both call it directly.
     */
    public MultiDelegate summaryListener;
    /**
     * Text for the description at row 0. footerText feeds the last content row.
     */
    public String headerText;
    public String footerText;
    public final Context context;
    public final AppIconCache iconLoader;
    /**
     * Holds Metrics objects that are also cast to BaseMetrics. Row position p shows element p - 1.
     */
    public final ArrayList items;

    public SuspiciousAppsAdapter(SuspiciousAppsActivity suspiciousAppsActivity, AppIconCache appIconCache) {
        this.context = suspiciousAppsActivity;
        this.iconLoader = appIconCache;
        this.items = new ArrayList();
    }

    /**
     * ItemClickListener calls this with its stored adapter, holder and row. position is the row,
     * so the item sits at position - 1.
     */
    public static void toggleCheckedItem(SuspiciousAppsAdapter suspiciousAppsAdapter, CheckableItemViewHolder checkableItemViewHolder, int position) {
        ArrayList arrayList = suspiciousAppsAdapter.items;
        CheckBox checkBox = checkableItemViewHolder.checkBox;
        // A missing checkbox or null item skips the toggle, but the count below is still reported.
        if (checkBox == null || arrayList.get(position - 1) == null) {
            Log.d("SuspiciousListAdapter", "holder.checkBox != null");
        } else {
            SemLog.d("SuspiciousListAdapter", "toggleCheckedItem :" + ((BaseMetrics) arrayList.get(position - 1)).name + ", isChecked:" + ((BaseMetrics) arrayList.get(position - 1)).enabled);
            // The box is set to the inverse of enabled before enabled itself flips, so the two end
            // up agreeing: an item with enabled false shows checked and becomes true.
            checkBox.setChecked(!((BaseMetrics) arrayList.get(position - 1)).enabled);
            BaseMetrics baseMetrics = (BaseMetrics) arrayList.get(position - 1);
            baseMetrics.enabled = !((BaseMetrics) arrayList.get(position - 1)).enabled;
        }
        suspiciousAppsAdapter.summaryListener.onSelectionCountChanged(suspiciousAppsAdapter.getCheckedItems().size());
    }

    /**
     * Returns a new list of the items whose enabled flag is true, in list order. An empty adapter
     * yields an empty list.
     */
    public final ArrayList getCheckedItems() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = this.items;
        if (arrayList2 != null) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Metrics next = (Metrics) it.next();
                if (((BaseMetrics) next).enabled) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    public final void setItems(List list) {
        ArrayList arrayList = this.items;
        // Replaces the contents in place. A null list leaves the adapter empty and reports a count
        // of 0.
        arrayList.clear();
        if (list != null) {
            arrayList.addAll(list);
        }
        this.summaryListener.onSelectionCountChanged(getCheckedItems().size());
        Log.d("SuspiciousListAdapter", "ITEM SIZE : " + arrayList.size());
        f();
    }

    @Override // androidx.recyclerview.widget.s0_2
    public final long d(int position) {
        if (isFooterPosition(position)) {
            return -1L;
        }
        if (position == 0) {
            return 0;
        }
        int index = position - 1;
        ArrayList arrayList = this.items;
        if (arrayList == null || index >= arrayList.size() || arrayList.get(index) == null) {
            return position;
        }
        return ((BaseMetrics) arrayList.get(index)).priority;
    }

    @Override // app.selection.FooterAdapter
    public final void bindContentViewHolder(u1_2 holder, int position) {
        SemLog.d("SuspiciousListAdapter", "onBindDataViewHolder");
        boolean isDescription = holder instanceof DescriptionViewHolder;
        Context context = this.context;
        if (isDescription) {
            DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
            // Row 0 is the top description and gets headerText. Any other description row, which
            // createContentViewHolder builds for type 3, gets footerText.
            boolean isTopDescription = position == 0;
            String description = this.footerText;
            if (isTopDescription) {
                description = this.headerText;
            }
            descriptionViewHolder.bindDescription(description, isTopDescription);
        } else if (holder instanceof CheckableItemViewHolder) {
            CheckableItemViewHolder checkableItemViewHolder = (CheckableItemViewHolder) holder;
            // A fresh PkgUtils is built on each bind to read the app label.
            PkgUtils pkgUtils = new PkgUtils(context);
            Metrics metrics = (Metrics) this.items.get(position - 1);
            if (metrics == null) {
                SemLog.e("SuspiciousListAdapter", "item is null");
                return;
            }
            BaseMetrics baseMetrics = (BaseMetrics) metrics;
            String packageName = baseMetrics.name;
            // the uid divided by 100000 gives the user id
            int userId = baseMetrics.priority / 100000;
            // For example, priority 1010123 yields user 10, and the icon and label are looked up
            // for that package under that user.
            PkgUid pkgUid = new PkgUid(packageName, userId);
            this.iconLoader.loadIcon(pkgUid, checkableItemViewHolder.iconView, true);
            String appLabel = pkgUtils.getAppLabel(userId, packageName);
            TextView titleView = checkableItemViewHolder.titleView;
            titleView.setText(appLabel);
            checkableItemViewHolder.checkBox.setChecked(baseMetrics.enabled);
            // The listener keeps this holder and row, so a click toggles the same item that was
            // bound.
            checkableItemViewHolder.a_3.setOnClickListener(new ItemClickListener(this, checkableItemViewHolder, position));
            applyRoundedCorners(holder, position);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            RoundedCornerRelativeLayout roundedCornerRelativeLayout = headerViewHolder.containerLayout;
            String headerTitle = context.getResources().getString(R.string.setting_block_apps_with_excessive_ads_intelligent_blocking);
            TextView headerTitleView = headerViewHolder.titleView;
            headerTitleView.setText(headerTitle);
            // A header at row 1 gets corner value 3, and headers further down get 0.
            if (position == 1) {
                roundedCornerRelativeLayout.setRoundedCorners(3);
            } else {
                roundedCornerRelativeLayout.setRoundedCorners(0);
            }
        }
    }

    @Override // app.selection.FooterAdapter
    public final u1_2 createContentViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        if (i == 0 || i == 3) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.description_item_view, viewGroup, false);
            return new DescriptionViewHolder(inflate);
        } else if (i == 2) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_item_view, viewGroup, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(inflate);
            headerViewHolder.titleView = (TextView) inflate.findViewById(R.id.header);
            headerViewHolder.containerLayout = (RoundedCornerRelativeLayout) inflate.findViewById(R.id.container);
            return headerViewHolder;
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkable_list_item, viewGroup, false);
            CheckableItemViewHolder checkableItemViewHolder = new CheckableItemViewHolder(inflate);
            checkableItemViewHolder.iconView = (ImageView) inflate.findViewById(R.id.icon);
            checkableItemViewHolder.titleView = (TextView) inflate.findViewById(R.id.title);
            checkableItemViewHolder.checkBox = (CheckBox) inflate.findViewById(androidx.appcompat.R.id.checkbox);
            checkableItemViewHolder.containerLayout = (RoundedCornerRelativeLayout) inflate.findViewById(R.id.container);
            return checkableItemViewHolder;
        }
    }

    @Override // app.selection.FooterAdapter
    public final void applyRoundedCorners(u1_2 holder, int position) {
        if (holder instanceof CheckableItemViewHolder) {
            CheckableItemViewHolder checkableItemViewHolder = (CheckableItemViewHolder) holder;
            RoundedCornerRelativeLayout roundedCornerRelativeLayout = checkableItemViewHolder.containerLayout;
            View view = checkableItemViewHolder.a_3;
            int contentCount = getContentCount();
            int previousPosition = position - 1;
            // Neighbours outside the content range count as type -1.
            int previousViewType = previousPosition >= 0 ? getContentViewType(previousPosition) : -1;
            int nextPosition = position + 1;
            int nextViewType = nextPosition < contentCount ? getContentViewType(nextPosition) : -1;
            if (previousViewType == 0 || position == 1) {
                if (nextViewType == 3 || position == contentCount - 2) {
                    roundedCornerRelativeLayout.setRoundedCorners(15);
                    View dividerLine = view.findViewById(R.id.divider_line);
                    if (dividerLine != null) {
                        dividerLine.setVisibility(View.GONE);
                    }
                } else {
                    roundedCornerRelativeLayout.setRoundedCorners(3);
                    View dividerLine = view.findViewById(R.id.divider_line);
                    if (dividerLine != null) {
                        dividerLine.setVisibility(View.VISIBLE);
                    }
                }
            } else if (position == contentCount - 2 || nextViewType == 3) {
                roundedCornerRelativeLayout.setRoundedCorners(12);
                View dividerLine = view.findViewById(R.id.divider_line);
                if (dividerLine != null) {
                    dividerLine.setVisibility(View.GONE);
                }
            } else {
                roundedCornerRelativeLayout.setRoundedCorners(0);
                View dividerLine = view.findViewById(R.id.divider_line);
                if (dividerLine != null) {
                    dividerLine.setVisibility(View.VISIBLE);
                }
            }
            // items.get(position) is the next row's item, because row position holds
            // items[position - 1]. The divider is hidden when that next row is a header
            // (capacity 2).
            if (position < this.items.size() && ((Metrics) this.items.get(position)).getCapacity() == 2) {
                view.findViewById(R.id.divider_line).setVisibility(View.GONE);
            }
        }
    }

    @Override // app.selection.FooterAdapter
    public final int getContentCount() {
        ArrayList arrayList = this.items;
        return 2 + (arrayList == null ? 0 : arrayList.size());
    }

    @Override // app.selection.FooterAdapter
    public final int getContentViewType(int i) {
        int contentCount = getContentCount() - 1;
        if (i == 0) {
            return 0;
        }
        if (i == contentCount) {
            return 3;
        }
        if (i <= 0 || i >= contentCount) {
            return -1;
        }
        if (((Metrics) this.items.get(i - 1)).getCapacity() == 2) {
            return 2;
        }
        return 1;
    }
}
