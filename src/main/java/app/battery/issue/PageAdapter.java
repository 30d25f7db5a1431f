/*
 * Backs the battery issue view pager, with one page for each entry in pageTypes. Type 0 pages show
 * the deep sleep list, and every other type shows the change settings list. Each page has a
 * RecyclerView and an action button. Binding attaches the matching BatteryIssueAdapter, wires the
 * button to prevClickListener or nextClickListener, and records the live button for each role in
 * prevButton or nextButton.
 */
package app.battery.issue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;

import java.util.ArrayList;

import app.floatingbottom.CallbackDispatcher;
import app.analytics.util.AppIconCache;

public final class PageAdapter extends RecyclerView.Adapter {
    public ClickListener prevClickListener;
    public ClickListener nextClickListener;

    public final Context context;
    public final BatteryIssueAdapter deepSleepAdapter;
    public final BatteryIssueAdapter changeSettingsAdapter;
    public Button prevButton;
    public Button nextButton;
    /**
     * Each Integer is both the page's view type and its list selector, and pages follow list
     * order. A null entry throws on unboxing.
     */
    public ArrayList pageTypes = new ArrayList();

    public PageAdapter(Context context, AppIconCache iconLoader, CallbackDispatcher issueHost) {
        this.context = context;
        // Both list adapters share the icon loader and host but keep separate entries, selections
        // and label caches.
        this.deepSleepAdapter = new BatteryIssueAdapter(context, iconLoader, issueHost);
        this.changeSettingsAdapter = new BatteryIssueAdapter(context, iconLoader, issueHost);
    }

    @Override
    public final int getItemCount() {
        return this.pageTypes.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return (Integer) this.pageTypes.get(i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every page type inflates the same layout, so viewType plays no part here.
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.battery_issue_page_restrictable, parent, false);
        PageViewHolder viewHolder = new PageViewHolder(view);
        viewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.issue_history_list);
        viewHolder.actionButton = (Button) view.findViewById(R.id.issue_history_btn);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PageViewHolder holder = (PageViewHolder) viewHolder;
        int type = ((Integer) this.pageTypes.get(position)).intValue();
        BatteryIssueAdapter adapter = (type == 0) ? this.deepSleepAdapter : this.changeSettingsAdapter;
        RecyclerView recyclerView = holder.recyclerView;
        Button button = holder.actionButton;
        // The adapter is set only when it differs. This avoids resetting the list and its layout
        // manager each time the same page is rebound.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
            recyclerView.setNestedScrollingEnabled(false);
        }
        if (type == 0) {
            // A reused page may hold the button that was last recorded as the next button.
            // Clearing that reference keeps one Button from being stored in both roles.
            if (button == this.nextButton) {
                this.nextButton = null;
            }
            this.prevButton = button;
            button.setText(R.string.battery_put_app_in_deep_sleep);
            // The listener is read at bind time, so if prevClickListener is null then, the button
            // has no listener until the page is bound again.
            button.setOnClickListener(this.prevClickListener);
        } else {
            if (button == this.prevButton) {
                this.prevButton = null;
            }
            this.nextButton = button;
            button.setText(R.string.sb_bottom_button_change_settings);
            button.setOnClickListener(this.nextClickListener);
        }
    }
}
