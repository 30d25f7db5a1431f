/*
 * Binds two kinds of outer-list row. Type 0 hosts the nested selected-apps RecyclerView and
 * attaches the callbacks' adapter to it, and any other type writes a sub-header title from
 * headerItems. For type 0, an ExceptedSelectedAdapter's pendingScroll is consumed once and posted
 * as an IndexedRunnable of kind 4 on the nested list.
 */
package app.valvaren;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.s0_2;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SubHeaderItemBinding;
import app.ui.binding.SelectedAppsBaseBinding;
import androidx.databinding.ViewDataBinding;
import app.common.IndexedRunnable;
import app.util.AppIconCache;

public final class ListViewHolder extends BaseViewHolder {
    public ViewDataBinding binding;
    public final int viewType;

    public ListViewHolder(int viewType, View view) {
        super(view);
        this.viewType = viewType;
    }

    @Override
    public final void bindItem(Context context, AppIconCache appIconCache, int position, ArrayList items, List headerItems, int viewMode, String query, SelectedAppCallbacks callbacks) {
        switch (this.viewType) {
            case 0:
                SelectedAppsBaseBinding baseBinding = (SelectedAppsBaseBinding) this.binding;
                a_3.requestLayout();
                // When the callbacks supply no adapter, the nested list is left unconfigured.
                if (callbacks.getAdapter() == null) {
                    return;
                }
                RoundedCornerRecyclerView appList = baseBinding.appsList;
                appList.setRoundedCorners(15);
                appList.setItemAnimator(null);
                appList.setVerticalScrollBarEnabled(false);
                // The layout manager and adapter are set only when they are missing or different,
                // so repeated binds leave an existing manager and an unchanged adapter in place.
                if (appList.getLayoutManager() == null) {
                    LinearLayoutManager llm = new LinearLayoutManager(1);
                    llm.i1(0);
                    appList.setLayoutManager(llm);
                }
                s0_2 adapter = callbacks.getAdapter();
                if (appList.getAdapter() != adapter) {
                    appList.setAdapter(adapter);
                }
                if (adapter instanceof ExceptedSelectedAdapter) {
                    ExceptedSelectedAdapter exceptedSelectedAdapter = (ExceptedSelectedAdapter) adapter;
                    int mScrollPos = exceptedSelectedAdapter.pendingScroll;
                    // The value is cleared before posting so that it is used only once, even if
                    // bind runs again before the posted runnable does.
                    exceptedSelectedAdapter.pendingScroll = -1;
                    if (mScrollPos != -1) {
                        appList.post(new IndexedRunnable(mScrollPos, 4, this));
                    }
                    return;
                }
                return;
            default:
                // Headers are read from headerItems by raw position. A null entry or a missing
                // binding leaves the title unchanged.
                AppData data = (AppData) headerItems.get(position);
                if (data == null) {
                    return;
                }
                SubHeaderItemBinding headerBinding = (SubHeaderItemBinding) this.binding;
                if (headerBinding != null) {
                    headerBinding.title.setText(data.label);
                    return;
                }
                return;
        }
    }
}
