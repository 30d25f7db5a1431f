/*
 * Configures the selected-apps strip on every bind: all corners rounded (15), no item animator,
 * horizontal padding and scroll bar, and a fresh LinearLayoutManager. It then attaches the adapter
 * that the detail adapter placed in the field and scrolls to that adapter's last item.
 */
package app.battery.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.battery5.Metrics;
import app.ui.binding.RecyclerBaseBinding2;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public final class SelectedAppsHolder extends BaseItemHolder {
    public RecyclerBaseBinding2 binding;
    public AppRestrictionSelectedAdapter adapter;

    @Override
    public final void bindItem(Metrics item) {
        RecyclerBaseBinding2 b = binding;
        b.recyclerView.setRoundedCorners(15);
        RoundedCornerRecyclerView recyclerview = b.recyclerView;
        recyclerview.setItemAnimator(null);
        recyclerview.setHorizontalPaddingEnable(true);
        a_3.getContext();
        LinearLayoutManager lm = new LinearLayoutManager(1);
        lm.i1(0);
        recyclerview.setLayoutManager(lm);
        recyclerview.setHorizontalScrollBar(Boolean.TRUE);
        // Without an adapter the strip keeps its layout setup but shows nothing.
        if (adapter != null) {
            recyclerview.setAdapter(adapter);
            recyclerview.A0(adapter.items.size() - 1);
        }
    }

    public SelectedAppsHolder(View view) {
        super(view);
    }
}
