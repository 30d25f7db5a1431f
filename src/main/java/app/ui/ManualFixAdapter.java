/*
 * Feeds a RecyclerView list that mixes String section titles with AppData rows, each row showing a
 * label, icon and checkbox. checkedItems holds the PkgUid of rows whose box is shown unchecked.
 * Because it starts empty, every app starts checked, and getUncheckedItems returns the apps not in
 * that set. Row clicks go through ClickActionListener kind 3, which flips the box and tells the
 * RamManualFixFragment through onItemToggled. The footer uses its own type, 2999.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c2_2;
import androidx.recyclerview.widget.u1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

import app.selection.FooterAdapter;
import app.util.AppIconCache;
import app.util.PkgUtils;

public final class ManualFixAdapter extends FooterAdapter {
    public final Context context;
    /**
     * Titles are String entries and everything else is treated as AppData; the order here is the
     * display order.
     */
    public final ArrayList items = new ArrayList();
    public final AppIconCache iconLoader;
    public final ArrayList checkedItems = new ArrayList();
    public int pendingCount = 0;
    public final RamManualFixFragment listener;
    public final PkgUtils labelResolver;

    public ManualFixAdapter(Context context, AppIconCache iconLoader, RamManualFixFragment listener) {
        this.context = context;
        this.iconLoader = iconLoader;
        this.listener = listener;
        this.labelResolver = new PkgUtils(context);
        this.v(true);
    }

    @Override
    public final u1_2 createContentViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // View type 0 builds a title holder; every other type gets an app row.
        if (viewType == 0) {
            View headerView = inflater.inflate(R.layout.score_detail_category, parent, false);
            TitleViewHolder titleViewHolder = new TitleViewHolder(headerView);
            titleViewHolder.title = (TextView) headerView.findViewById(R.id.category_text);
            return titleViewHolder;
        }
        View itemView = inflater.inflate(R.layout.ram_manual_fix_item, parent, false);
        return new ContentViewHolder(itemView);
    }

    @Override
    public final int getDefaultFooterViewType() {
        return 2999;
    }

    @Override
    public final int getContentCount() {
        return this.items.size();
    }

    @Override
    public final int getContentViewType(int position) {
        // A null entry counts as a row, not a title.
        return this.items.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public final void bindContentViewHolder(u1_2 viewHolder, int position) {
        boolean hasNextDifferent;
        Object item = this.items.get(position);
        if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder appNameTitle = (TitleViewHolder) viewHolder;
            appNameTitle.title.setText((String) item);
            return;
        }
        if (viewHolder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
            TextView titleView = contentViewHolder.title;
            CheckBox checkboxView = contentViewHolder.checkBox;
            // A null row is left unbound.
            if ((AppData) item == null) {
                return;
            }
            String adjustLabel = ((AppData) item).label;
            // Falls back to the resolver only when the stored label is null or empty. Multi-line
            // labels are joined with spaces, e.g. "My\nApp" shows as "My App". If the resolver
            // returns null, the stored label is used as is.
            if (adjustLabel == null || adjustLabel.isEmpty()) {
                PkgUid packageUid = ((AppData) item).getPkgUid();
                PkgUtils packageUtils = this.labelResolver;
                packageUtils.getClass();
                adjustLabel = packageUtils.getAppLabel(packageUid.uid, packageUid.packageName);
            }
            if (adjustLabel != null) {
                adjustLabel = adjustLabel.replace("\n", " ");
            }
            if (adjustLabel == null) {
                adjustLabel = ((AppData) item).label;
            }
            titleView.setText(adjustLabel);
            contentViewHolder.summary.setVisibility(View.INVISIBLE);
            checkboxView.setChecked(!this.checkedItems.contains(((AppData) item).getPkgUid()));
            checkboxView.setVisibility(View.VISIBLE);
            this.iconLoader.loadIcon(((AppData) item).getPkgUid(), contentViewHolder.icon, true);
            // Dividers are hidden on the last row and on any row followed by a title; for ["A",
            // app1, app2, "B", app3], only app1 shows a divider.
            boolean isLast = position == this.items.size() - 1;
            if (isLast || !(this.items.get(position + 1) instanceof String)) {
                hasNextDifferent = false;
            } else {
                hasNextDifferent = true;
            }
            contentViewHolder.divider.setVisibility(isLast || hasNextDifferent ? View.GONE : View.VISIBLE);
            // Gives the checkbox the app name as its spoken description.
            checkboxView.setContentDescription(titleView.getText());
            contentViewHolder.container.setOnClickListener(new ClickActionListener(this, item, (Object) contentViewHolder, 3));
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever entries are inserted or removed
        // before it.
        return position;
    }

    @Override
    public final void k(RecyclerView recyclerView) {
        // The cast throws if the view uses another animator type; with no animator only the list
        // is cleared.
        c2_2 itemAnimator = (c2_2) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.d = false;
        }
        this.items.clear();
    }

    /**
     * Returns rows whose PkgUid is not in checkedItems, which are the ones shown checked, and
     * skips titles.
     */
    public final ArrayList getUncheckedItems() {
        ArrayList uncheckedList = new ArrayList();
        for (Object item : this.items) {
            if (item instanceof AppData && !this.checkedItems.contains(((AppData) item).getPkgUid())) {
                uncheckedList.add((AppData) item);
            }
        }
        return uncheckedList;
    }
}
