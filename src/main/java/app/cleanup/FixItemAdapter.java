/*
 * RecyclerView adapter for a RamFragment list that mixes String category titles with AppData rows,
 * plus a footer handled by FooterAdapter. Strings map to view type 0 and a title holder, every
 * other entry to type 1 and an app row with a checkbox, and the footer reports type 2999. An app
 * row's checkbox is ticked unless its PkgUid is in hiddenApps, and getUnselectedApps returns the
 * AppData entries not in hiddenApps, in list order. Row clicks go to an ActionClickListener built
 * with this adapter, the item and its holder.
 */
package app.cleanup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a2_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.Iterator;

import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import app.selectlist.FooterAdapter;
import jalrilor.ActionClickListener;

public final class FixItemAdapter extends FooterAdapter {
    public final Context context;
    public final AppIconCache iconLoader;
    /**
     * Mixed list where String entries are category titles and AppData entries are app rows;
     * adapter positions index it directly.
     */
    public final ArrayList items = new ArrayList();
    public final RamFragment listener;
    /**
     * PkgUid values whose checkbox is shown unticked; both binding and getUnselectedApps consult
     * it.
     */
    public final ArrayList hiddenApps = new ArrayList();
    public final AppLabelProvider appInfoHelper;

    public int scrollOffset2 = 0;

    public FixItemAdapter(Context context, AppIconCache iconCache, RamFragment fragment) {
        this.context = context;
        this.iconLoader = iconCache;
        this.listener = fragment;
        this.appInfoHelper = new AppLabelProvider(context);
        v(true);
    }

    @Override
    public final long d(int i) {
        // The position is used as the item id, so ids move with their slot when entries are
        // inserted or removed.
        return (long) i;
    }

    @Override
    public final void bindContentViewHolder(androidx.recyclerview.widget.t1_2 holder, int i) {
        Object obj = this.items.get(i);
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).title.setText((String) obj);
        } else if (holder instanceof AppItemViewHolder) {
            AppItemViewHolder appItemHolder = (AppItemViewHolder) holder;
            TextView textView = appItemHolder.name;
            CheckBox checkBox = appItemHolder.checkBox;
            AppData appData = (AppData) obj;
            if (appData != null) {
                AppLabelProvider labelProvider = this.appInfoHelper;
                String label = appData.label;
                // Falls back to a lookup by uid and package name when the stored label is missing
                // or empty.
                if (label == null || label.isEmpty()) {
                    PkgUid pkgUid = appData.getPkgUid();
                    label = labelProvider.getLabel(pkgUid.uid, pkgUid.packageName);
                }
                if (label != null) {
                    // Newlines are flattened so a multi-line label shows on one line.
                    label = label.replace("\n", " ");
                }
                TextView textView2 = appItemHolder.name;
                if (label == null) {
                    // If the lookup also gave null, the stored label (null or empty) is shown as
                    // is.
                    label = appData.label;
                }
                textView2.setText(label);
                TextView textView3 = appItemHolder.detail;
                // INVISIBLE rather than GONE, so the detail text still takes up its layout space.
                textView3.setVisibility(View.INVISIBLE);
                boolean checked = !this.hiddenApps.contains(appData.getPkgUid());
                checkBox.setChecked(checked);
                checkBox.setVisibility(View.VISIBLE);
                PkgUid iconPkgUid = appData.getPkgUid();
                ImageView imageView = appItemHolder.icon;
                this.iconLoader.loadIcon(iconPkgUid, imageView, true);
                // No divider after the last item or before a category title
                boolean isLast = i == this.items.size() - 1;
                // E.g. items [title, appA, appB, title, appC]: appA shows a divider, appB does not
                // (a title follows), appC does not (it is last).
                boolean nextIsTitle = !isLast && (this.items.get(i + 1) instanceof String);
                appItemHolder.divider.setVisibility((isLast || nextIsTitle) ? View.GONE : View.VISIBLE);
                // textView is the same name view set above, so the checkbox is announced with the
                // app label.
                checkBox.setContentDescription(textView.getText());
                appItemHolder.layout.setOnClickListener(new ActionClickListener(this, appData, appItemHolder, 9));
            }
        }
    }

    @Override
    public final androidx.recyclerview.widget.t1_2 createContentViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(this.context);
        // View type 0 is what getContentViewType returns for String entries.
        if (i == 0) {
            View inflate = from.inflate(R.layout.score_detail_category, viewGroup, false);
            TitleViewHolder titleViewHolder = new TitleViewHolder(inflate);
            titleViewHolder.title = inflate.findViewById(R.id.category_text);
            return titleViewHolder;
        }
        return new AppItemViewHolder(from.inflate(R.layout.ram_manual_fix_item, viewGroup, false));
    }

    /**
     * Collects AppData entries whose PkgUid is not in hiddenApps, i.e. the rows bound with a
     * ticked checkbox; title strings are skipped.
     */
    public final ArrayList getUnselectedApps() {
        ArrayList apps = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof AppData) {
                AppData appData = (AppData) next;
                if (!this.hiddenApps.contains(appData.getPkgUid())) {
                    apps.add(appData);
                }
            }
        }
        return apps;
    }

    @Override
    public final int getContentItemCount() {
        return this.items.size();
    }

    @Override
    public final int getContentViewType(int i) {
        if (this.items.get(i) instanceof String) {
            return 0;
        }
        return 1;
    }

    @Override
    public final int getFooterViewType() {
        return 2999;
    }

    @Override
    public final void k(RecyclerView recyclerView) {
        a2_2 itemAnimator = (a2_2) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.d = false;
        }
        // Empties the item list; no change notification is sent from here.
        this.items.clear();
    }
}
