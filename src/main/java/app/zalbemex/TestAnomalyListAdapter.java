/*
 * List adapter whose constructor fixes one of two modes: 0 lists apps with icon, title and
 * checkbox, and 1 lists anomaly types with title and checkbox. Each row gets an
 * AdapterItemClickListener that flips its item's flag. getSelectedItems collects items by that
 * flag, hidden for apps and selected for types. getCount treats a null items as empty, but
 * getSelectedItems, getItem and getView need items assigned first.
 */
package app.zalbemex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.dev.AnomalyAppDataForTest;
import com.samsung.android.sm.dev.TestAnomalyTypeListActivity;

import app.base.BaseDialogActivity;
import app.util.AppIconCache;

import java.util.ArrayList;
import java.util.Iterator;

public final class TestAnomalyListAdapter extends BaseAdapter {

    /**
     * 0 for app rows, 1 for type rows; only the constructors set it.
     */
    public final int mode;
    public final LayoutInflater inflater;
    /**
     * getSelectedItems casts mode 0 entries to AnomalyAppDataForTest and mode 1 entries to
     * TestMenuItem; the list is assigned from outside.
     */
    public ArrayList items;
    /**
     * In mode 0 this is the AppIconCache that getView loads icons through; in mode 1 it starts
     * null.
     */
    public Object imageLoader;

    public TestAnomalyListAdapter(BaseDialogActivity activity, AppIconCache imageloader) {
        this.mode = 0;
        this.imageLoader = null;
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.imageLoader = imageloader;
    }

    public TestAnomalyListAdapter(TestAnomalyTypeListActivity activity) {
        this.mode = 1;
        this.imageLoader = null;
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    /**
     * Builds a new list on each call, in items order. Example: app items A (hidden), B, C (hidden)
     * give [A, C].
     */
    public final ArrayList getSelectedItems() {
        switch (this.mode) {
            case 0:
                ArrayList selected = new ArrayList();
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    AnomalyAppDataForTest app = (AnomalyAppDataForTest) it.next();
                    if (app.hidden) {
                        selected.add(app);
                    }
                }
                return selected;
            default:
                ArrayList selected2 = new ArrayList();
                Iterator it2 = this.items.iterator();
                while (it2.hasNext()) {
                    TestMenuItem item = (TestMenuItem) it2.next();
                    if (item.selected) {
                        selected2.add(item);
                    }
                }
                return selected2;
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Both modes give the same count, and null items gives 0; the confirm dialogs check for a
        // count above 0 before doing any work.
        switch (this.mode) {
            case 0:
                return this.items == null ? 0 : this.items.size();
            default:
                return this.items == null ? 0 : this.items.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        switch (this.mode) {
            case 0:
                return this.items.get(position);
            default:
                return this.items.get(position);
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Row ids are just positions in both modes.
        switch (this.mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (this.mode) {
            case 0:
                AnomalyAppData app = (AnomalyAppData) this.items.get(position);
                AnomalyAppViewHolder holder = null;
                // Only a new row is inflated and has its child views looked up; a recycled row
                // reuses the holder stored as its tag.
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.test_anomaly_list_item, (ViewGroup) null);
                    CheckBox checkBox = (CheckBox) convertView.findViewById(androidx.appcompat.R.id.checkbox);
                    ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
                    TextView title = (TextView) convertView.findViewById(R.id.title);
                    AnomalyAppViewHolder holder2 = new AnomalyAppViewHolder();
                    holder2.checkBox = checkBox;
                    holder2.icon = icon;
                    holder2.title = title;
                    convertView.setTag(holder2);
                    holder = holder2;
                } else {
                    holder = (AnomalyAppViewHolder) convertView.getTag();
                }
                // Every row, new or recycled, has its checkbox set from app.hidden.
                holder.checkBox.setChecked(app.hidden);
                // Integer division drops the remainder, so uid 1010123 gives 10.
                PkgUid pkgUid = new PkgUid(app.packageName, app.uid / 100000);
                // Rebinding on every call keeps a recycled row's clicks pointing at the app it now
                // shows.
                holder.appData = app;
                holder.title.setText(app.label);
                // Cast from the field set by the first constructor; only that constructor supplies
                // an AppIconCache.
                AppIconCache iconCache = (AppIconCache) this.imageLoader;
                ImageView imageView = holder.icon;
                iconCache.loadIcon(pkgUid, imageView, true);
                // A new listener is attached on each bind, on the list_item child view.
                convertView.findViewById(R.id.list_item).setOnClickListener(new AdapterItemClickListener(this, holder, 0));
                return convertView;
            default:
                TestMenuItem item = (TestMenuItem) this.items.get(position);
                AnomalyTypeViewHolder holder3 = null;
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.test_anomaly_type_list_item, (ViewGroup) null);
                    CheckBox checkBox2 = (CheckBox) convertView.findViewById(androidx.appcompat.R.id.checkbox);
                    TextView title2 = (TextView) convertView.findViewById(R.id.title);
                    AnomalyTypeViewHolder holder4 = new AnomalyTypeViewHolder();
                    holder4.checkBox = checkBox2;
                    holder4.title = title2;
                    convertView.setTag(holder4);
                    holder3 = holder4;
                } else {
                    holder3 = (AnomalyTypeViewHolder) convertView.getTag();
                }
                // As in mode 0, the holder is rebound so clicks act on the item now shown.
                holder3.item = item;
                holder3.checkBox.setChecked(item.selected);
                holder3.title.setText(item.label);
                convertView.findViewById(R.id.list_item).setOnClickListener(new AdapterItemClickListener(this, holder3, 1));
                return convertView;
        }
    }
}
