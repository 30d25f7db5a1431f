/*
 * Binds the header rows of the excepted-apps list. For view type 0 it hosts a horizontal list of
 * the selected apps, using the adapter the listener supplies, and scrolls it once to a position
 * that the adapter has queued. For every other view type it shows the label of the header entry at
 * this position. Its binding field must hold the binding class matching the view type, because
 * each case casts it.
 */
package app.excepted.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.List;

import app.analytics.util.AppIconCache;
import app.ui.binding.SubHeaderItemBinding;
import app.ui.binding.SelectedAppsRecyclerBaseBinding;

public final class ExceptedHeaderHolder extends ExceptedBaseHolder {

    public final int viewType;
    public k2.g_2 binding;

    public ExceptedHeaderHolder(int viewType, @NonNull View itemView) {
        super(itemView);
        this.viewType = viewType;
    }

    @Override
    public void bind(Context context, AppIconCache iconCache, int position, ArrayList items,
                     List headerRange, int viewMode, String searchQuery, AppListItem listener) {
        switch (viewType) {

            case 0:
                SelectedAppsRecyclerBaseBinding headerBinding = (SelectedAppsRecyclerBaseBinding) binding;

                itemView.requestLayout();

                // The selected-apps strip is only set up when the listener supplies an adapter.
                // Otherwise the row keeps whatever it showed before.
                if (listener.getItemTouchCallback() != null) {
                    RoundedCornerRecyclerView recycler = headerBinding.selectedAppsRecyclerView;
                    RoundedCornerRecyclerView horizontalList = headerBinding.selectedAppsRecyclerView;
                    // Corner mask 15 is applied to the strip's rounded outline.
                    recycler.setRoundedCorners(15);
                    horizontalList.setItemAnimator(null);
                    horizontalList.setVerticalScrollBarEnabled(false);

                    // The layout manager is created only on the first bind, so later binds keep
                    // the strip's existing manager and scroll state.
                    if (horizontalList.getLayoutManager() == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
                        layoutManager.i1(0);
                        horizontalList.setLayoutManager(layoutManager);
                    }

                    RecyclerView.Adapter adapter = listener.getItemTouchCallback();
                    // The adapter is only replaced when it differs, since setting it again would
                    // rebuild every child of the strip.
                    if (horizontalList.getAdapter() != adapter) {
                        horizontalList.setAdapter(adapter);
                    }

                    // Consume the pending scroll request once
                    if (adapter instanceof ExceptedSelectedAdapter) {
                        ExceptedSelectedAdapter exceptedSelectedAdapter = (ExceptedSelectedAdapter) adapter;
                        int scrollPosition = exceptedSelectedAdapter.scrollToPosition;
                        // The request is cleared before the post, so later binds don't scroll
                        // again. A value of -1 means nothing is pending.
                        exceptedSelectedAdapter.scrollToPosition = -1;
                        if (scrollPosition != -1) {
                            // Posting defers the scroll until the strip has laid out its new
                            // items.
                            horizontalList.post(new DeferredRunnable(scrollPosition, 1, this));
                        }
                    }
                }
                return;

            default:
                // Header entries are read from headerRange at the raw adapter position, not from
                // the app list.
                AppData item = (AppData) headerRange.get(position);

                if (item == null) return;

                SubHeaderItemBinding titleBinding = (SubHeaderItemBinding) binding;

                if (titleBinding != null) {
                    titleBinding.title.setText(item.label);
                }
                return;
        }
    }
}
