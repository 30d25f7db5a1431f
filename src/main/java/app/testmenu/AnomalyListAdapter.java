/*
 * Backs a list in one of two modes fixed by the constructor. Mode 0 shows apps
 * (AnomalyAppDataForTest) with icon, label and checkbox; any other mode shows LogLine text with a
 * checkbox. Each bound row gets an ItemClickListener that flips the checked or selected flag on
 * the data itself, and getSelectedItems later collects the flagged items. In the app mode
 * iconLoader holds the AppIconCache; in the other mode ItemClickListener reuses that field to
 * remember a row holder.
 */
package app.testmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.util.AppIconCache;
import app.scroll.AnchoredDialogActivity;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.dev.AnomalyAppDataForTest;
import com.samsung.android.sm.dev.TestAnomalyTypeListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AnomalyListAdapter extends BaseAdapter {
    /**
     * 0 for the app list, 1 for the type list; every method switches on it, and 1 is handled by
     * the default branch.
     */
    public final int mode;
    /**
     * Element type follows mode: AnomalyAppDataForTest in mode 0, LogLine otherwise. The mode 1
     * constructor leaves it null, so getCount reports 0 until a list is assigned.
     */
    public ArrayList items;
    /**
     * An AppIconCache in mode 0; in mode 1 it starts null, and ItemClickListener stores the last
     * clicked AnomalyTypeViewHolder here.
     */
    public Object iconLoader;
    public final LayoutInflater inflater;

    /**
     * Type-list mode: no icons are shown, so no cache is taken.
     */
    public AnomalyListAdapter(TestAnomalyTypeListActivity activity) {
        this.mode = 1;
        this.iconLoader = null;
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    /**
     * Builds a new list on each call from the per-item flags, keeping list order; for example,
     * items A, B, C with only C flagged give [C].
     */
    public final ArrayList getSelectedItems() {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = new ArrayList();
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    AnomalyAppDataForTest anomalyAppDataForTest = (AnomalyAppDataForTest) it.next();
                    if (anomalyAppDataForTest.checked) {
                        arrayList.add(anomalyAppDataForTest);
                    }
                }
                return arrayList;
            default:
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = this.items.iterator();
                while (it2.hasNext()) {
                    LogLine logLine = (LogLine) it2.next();
                    if (logLine.selected) {
                        arrayList2.add(logLine);
                    }
                }
                return arrayList2;
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        switch (this.mode) {
            case 0:
                List list = this.items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            default:
                ArrayList arrayList = this.items;
                if (arrayList == null) {
                    return 0;
                }
                return arrayList.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                // In the app mode, out-of-range positions, negative ones included, give null.
                if (i < 0 || i >= this.items.size()) {
                    return null;
                }
                return this.items.get(i);
            default:
                return this.items.get(i);
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                // The position doubles as the id in both modes.
                return i;
            default:
                return i;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                AnomalyAppDataForTest anomalyAppDataForTest = (AnomalyAppDataForTest) this.items.get(i);
                AnomalyItemViewHolder anomalyItemViewHolder;
                // A null view means there is nothing to recycle, so a row is inflated and its
                // child views are kept in a holder set as the tag; otherwise the tagged holder is
                // reused.
                if (view == null) {
                    view = this.inflater.inflate(R.layout.test_anomaly_list_item, (ViewGroup) null);
                    CheckBox checkBox = (CheckBox) view.findViewById(androidx.appcompat.R.id.checkbox);
                    ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                    TextView textView = (TextView) view.findViewById(R.id.title);
                    anomalyItemViewHolder = new AnomalyItemViewHolder();
                    anomalyItemViewHolder.checkBox = checkBox;
                    anomalyItemViewHolder.icon = imageView;
                    anomalyItemViewHolder.title = textView;
                    view.setTag(anomalyItemViewHolder);
                } else {
                    anomalyItemViewHolder = (AnomalyItemViewHolder) view.getTag();
                }
                // Every row, new or recycled, resyncs its checkbox with the data here.
                anomalyItemViewHolder.checkBox.setChecked(anomalyAppDataForTest.checked);
                // Android gives each user a range of 100000 uids, so the division yields the user
                // id; uid 1010123 gives user 10.
                PkgUid pkgUid = new PkgUid(anomalyAppDataForTest.packageName, anomalyAppDataForTest.uid / 100000);
                anomalyItemViewHolder.data = anomalyAppDataForTest;
                anomalyItemViewHolder.title.setText(anomalyAppDataForTest.label);
                ((AppIconCache) this.iconLoader).loadIcon(pkgUid, anomalyItemViewHolder.icon, true);
                // A new listener is attached on every bind and replaces the one a recycled row had
                // for its earlier item.
                view.findViewById(R.id.list_item).setOnClickListener(new ItemClickListener(this, anomalyItemViewHolder, 0));
                return view;
            default:
                LogLine logLine = (LogLine) this.items.get(i);
                AnomalyTypeViewHolder anomalyTypeViewHolder;
                if (view == null) {
                    view = this.inflater.inflate(R.layout.test_anomaly_type_list_item, (ViewGroup) null);
                    CheckBox checkBox2 = (CheckBox) view.findViewById(androidx.appcompat.R.id.checkbox);
                    TextView textView2 = (TextView) view.findViewById(R.id.title);
                    anomalyTypeViewHolder = new AnomalyTypeViewHolder();
                    anomalyTypeViewHolder.checkBox = checkBox2;
                    anomalyTypeViewHolder.title = textView2;
                    view.setTag(anomalyTypeViewHolder);
                } else {
                    anomalyTypeViewHolder = (AnomalyTypeViewHolder) view.getTag();
                }
                // The holder is pointed at this row's LogLine so that a click toggles the item now
                // shown, and the checkbox is reset from its selected flag.
                anomalyTypeViewHolder.item = logLine;
                anomalyTypeViewHolder.title.setText(logLine.text);
                anomalyTypeViewHolder.checkBox.setChecked(logLine.selected);
                view.findViewById(R.id.list_item).setOnClickListener(new ItemClickListener(this, anomalyTypeViewHolder, 1));
                return view;
        }
    }

    /**
     * App mode: starts with an empty list and keeps the given icon cache for getView.
     */
    public AnomalyListAdapter(AnchoredDialogActivity anchoredDialogActivity, AppIconCache appIconCache) {
        this.mode = 0;
        this.items = new ArrayList();
        this.inflater = (LayoutInflater) anchoredDialogActivity.getSystemService("layout_inflater");
        this.iconLoader = appIconCache;
    }
}
