/*
 * Feeds up to six AppData rows into a RecyclerView through BaseListAdapter, binding each to an
 * inflated checkable-item layout. updateItems replaces the contents and stamps each item's id with
 * its index, which getItemId later returns. Binding shows the label as the subtitle, hides the
 * title, loads the icon through the shared AppIconCache and passes the divider and container to
 * updateDivider.
 */
package app.cleanup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.util.AppIconCache;
import app.ui.binding.CheckableItemBindingBase;
import bindingutil.BindingInflater;
import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.List;

import widgets.BaseListAdapter;

public final class AppListAdapter extends BaseListAdapter {
    public final Context context;
    public final AppIconCache iconLoader;
    /**
     * The backing list that getItems returns; updateItems refills it in place, so the base class
     * always sees the same instance.
     */
    public final ArrayList items = new ArrayList();

    public AppListAdapter(Context context, AppIconCache monitor) {
        this.context = context;
        this.iconLoader = monitor;
    }

    public final void updateItems(List appList) {
        ArrayList items = this.items;
        items.clear();
        // Caps the list at six. With ten apps only indexes 0 to 5 are kept, and each kept object's
        // id is overwritten with its index.
        for (int i = 0; i < appList.size() && i < 6; i++) {
            AppData appData = (AppData) appList.get(i);
            appData.id = i;
            items.add(appData);
        }
    }

    @Override
    public final long getItemId(int position) {
        ArrayList items = this.items;
        // A position past the end yields id 0, the same id the first item carries.
        if (position >= items.size()) {
            return 0;
        }
        return ((AppData) items.get(position)).id;
    }

    @Override
    public final ArrayList getItems() {
        return this.items;
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        AppData appData = (AppData) this.items.get(position);
        if (appData != null) {
            CheckableItemBindingBase checkableItemBindingBase = bindingViewHolder.binding;
            checkableItemBindingBase.subtitleView.setText(appData.label);
            PkgUid pkgUid = appData.getPkgUid();
            this.iconLoader.loadIcon(pkgUid, checkableItemBindingBase.iconView, true);
            checkableItemBindingBase.titleView.setVisibility(View.GONE);
            updateDivider(checkableItemBindingBase.dividerView, checkableItemBindingBase.itemContainer, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(this.context);
        int none = CheckableItemBindingBase.NONE;
        return new BindingViewHolder((CheckableItemBindingBase) BindingInflater.inflate(from, R.layout.ram_list_item, parent, false));
    }
}
