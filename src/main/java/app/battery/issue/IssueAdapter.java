/*
 * Supplies the pages of the battery issue pager by binding each page's inner list to one of two
 * BatteryIssueAdapter instances and its button to the matching ActionClickListener. The listener
 * fields and the item list are set from outside and read only at bind time. A listener that is
 * still null when a page binds leaves that button without a click listener until the page is bound
 * again. The adapter also records which Button currently serves each page type.
 */
package app.battery.issue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;

import java.util.ArrayList;

import app.floatingbottom.CallbackDispatcher;
import app.analytics.util.AppIconCache;

/**
 * Pager adapter whose items are view types: 0 shows the deep sleep list and any other value shows
 * the change settings list. Each list keeps one shared BatteryIssueAdapter across rebinds.
 */
public final class IssueAdapter extends RecyclerView.Adapter {

    public ActionClickListener changeSettingsClickListener;
    public final Context context;
    public final BatteryIssueAdapter deepSleepAdapter;
    /**
     * Button last bound to the deep sleep page, or null; after any bind it never refers to the
     * same Button as changeSettingsButton.
     */
    public Button deepSleepButton;
    public ActionClickListener deepSleepClickListener;
    /**
     * Boxed Integer view types, one per page. getItemViewType and onBindViewHolder cast every
     * entry to Integer, so only Integers may be stored here.
     */
    public ArrayList items = new ArrayList();
    public Button changeSettingsButton;
    public final BatteryIssueAdapter changeSettingsAdapter;


    public IssueAdapter(Context context, AppIconCache imageLoader, CallbackDispatcher scrollStateChangeListener) {
        this.context = context;
        this.deepSleepAdapter = new BatteryIssueAdapter(context, imageLoader, scrollStateChangeListener);
        this.changeSettingsAdapter = new BatteryIssueAdapter(context, imageLoader, scrollStateChangeListener);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((Integer) this.items.get(i)).intValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        IssueViewHolder issueViewHolder = (IssueViewHolder) holder;
        int intValue = ((Integer) this.items.get(i)).intValue();
        BatteryIssueAdapter containedButtonAdapter = this.deepSleepAdapter;
        if (intValue != 0) {
            containedButtonAdapter = this.changeSettingsAdapter;
        }
        RecyclerView recyclerView = issueViewHolder.historyList;
        Button button = issueViewHolder.actionButton;
        // The adapter is swapped only when it differs, so a rebound page keeps its existing layout
        // manager. A new LinearLayoutManager is created only together with a new adapter, and
        // nested scrolling is turned off for that inner list.
        if (recyclerView.getAdapter() != containedButtonAdapter) {
            recyclerView.setAdapter(containedButtonAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
            recyclerView.setNestedScrollingEnabled(false);
        }
        // A recycled holder may carry the button recorded for the other page type, so that
        // reference is cleared before this one is reassigned.
        if (intValue == 0) {
            Button button2 = this.changeSettingsButton;
            if (button == button2) {
                button2 = null;
            }
            this.changeSettingsButton = button2;
            this.deepSleepButton = button;
            button.setText(R.string.battery_put_app_in_deep_sleep);
            button.setOnClickListener(this.deepSleepClickListener);
            return;
        }
        Button button3 = this.deepSleepButton;
        if (button == button3) {
            button3 = null;
        }
        this.deepSleepButton = button3;
        this.changeSettingsButton = button;
        button.setText(R.string.sb_bottom_button_change_settings);
        button.setOnClickListener(this.changeSettingsClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both view types inflate the same layout and differ only in how onBindViewHolder fills
        // it.
        IssueViewHolder issueViewHolder = new IssueViewHolder(LayoutInflater.from(this.context).inflate(R.layout.battery_issue_page_restrictable, viewGroup, false));
        issueViewHolder.historyList = (RecyclerView) issueViewHolder.itemView.findViewById(R.id.issue_history_list);
        issueViewHolder.actionButton = (Button) issueViewHolder.itemView.findViewById(R.id.issue_history_btn);
        return issueViewHolder;
    }
}
