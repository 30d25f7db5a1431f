/*
 * Hosts the selected-apps strip, a nested list of the chosen apps shown in a header row of the
 * restriction list. bindItem reconfigures the inner RecyclerView on every bind with all corners
 * rounded, no item animator, horizontal padding and a horizontal scroll bar. It then attaches the
 * adapter that AppPowerDetailAdapter handed over before the bind.
 */
package app.battery.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.battery.model.ListItem;
import app.ui.binding.RecyclerWithLabelBaseBinding;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public final class AppSelectedViewHolder extends ItemViewHolder {
    public RecyclerWithLabelBaseBinding binding;
    public SelectedAppAdapter selectedAdapter;

    public AppSelectedViewHolder(View view) {
        super(view);
    }

    @Override // app.battery.ui.ItemViewHolder
    public final void bindItem(ListItem listItem) {
        RecyclerWithLabelBaseBinding recyclerWithLabelBaseBinding = this.binding;
        recyclerWithLabelBaseBinding.recyclerView.setRoundedCorners(15);
        // With no item animator, rebinding does not animate the inner rows.
        recyclerWithLabelBaseBinding.recyclerView.setItemAnimator(null);
        RoundedCornerRecyclerView rvSelectedApps = recyclerWithLabelBaseBinding.recyclerView;
        rvSelectedApps.setHorizontalPaddingEnable(true);
        a.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        linearLayoutManager.i1(0);
        rvSelectedApps.setLayoutManager(linearLayoutManager);
        rvSelectedApps.setHorizontalScrollBar(Boolean.TRUE);
        SelectedAppAdapter selectedAdapter = this.selectedAdapter;
        // Without an adapter the strip is left empty; with one, A0 receives the index of the
        // adapter's last item.
        if (selectedAdapter != null) {
            rvSelectedApps.setAdapter(selectedAdapter);
            rvSelectedApps.A0(this.selectedAdapter.items.size() - 1);
        }
    }
}
