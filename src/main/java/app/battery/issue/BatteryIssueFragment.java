package app.battery.issue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.issue.BatteryIssueFixAnimActivity;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom40;
import androidx.recyclerview.widget.l0_2;

import java.util.ArrayList;
import java.util.List;

import app.analytics.util.AppIconCache;
import app.floatingbottom.CallbackDispatcher;
import app.notification.NotificationHelper;
import app.restrict.BatteryIssueViewModel;

/**
 * The battery issues of the battery usage screen: a pager with one page of apps to put into deep
 * sleep (page type 0) and one page of apps whose settings to change (page type 1), filled from the
 * battery issue view model. A page shows only while it has issues. pendingDayIndex is the request
 * id the screen was opened with (1 when opened from the anomaly notification).
 */
public class BatteryIssueFragment extends Fragment {
    public static final Custom40 interpolator = new Custom40();
    /** Set while a drag may end in a snap; cleared when the list comes to rest. */
    public boolean isRefreshing;
    /** Set once the snap scroll of the current fling has started. */
    public boolean isScrolling;
    /** Snaps the issue list so a row starts at its top. */
    public final l0_2 callbacks = new l0_2();

    public Context context;
    public PageAdapter adapter;
    public ViewPager2 viewPager;
    public ValueAnimator animator;
    public int pendingDayIndex = -1;
    /** The day the usage screen shows (6 is today). */
    public int selectedDayIndex = 6;
    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.adapter = new PageAdapter(context, new AppIconCache(context), new CallbackDispatcher(0, this));
        this.adapter.prevClickListener = new ClickListener(this, 0);
        this.adapter.nextClickListener = new ClickListener(this, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.battery_issue_fragment, container, false);
        viewPager = rootView.findViewById(R.id.issue_history_view_pager);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The pager takes the height of the page now shown, and that page's
                // notification is no longer needed.
                viewPager.post(new LayoutRunnable(BatteryIssueFragment.this, 0));
                viewPager.post(new LayoutRunnable(BatteryIssueFragment.this, 1));
            }
        });
        refreshPages();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BatteryIssueViewModel viewModel = new ViewModelProvider(this).get(BatteryIssueViewModel.class);
        viewModel.detectedIssues.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 0));
        viewModel.historyIssues.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 1));
        viewModel.dozeAllowIssues.observe(getViewLifecycleOwner(), new ListUpdateObserver(this, 2));
    }

    /** The detected issues fill the deep sleep page. */
    public static void updateAnomalyTable(BatteryIssueFragment fragment, List list) {
        fragment.adapter.deepSleepAdapter.setListData(list == null ? new ArrayList() : list);
        fragment.refreshPages();
    }

    /** The detection history changes no page; the pages follow the current issues. */
    public static void updateDetectionHistory(BatteryIssueFragment fragment, List list) {
        fragment.refreshPages();
    }

    /** The doze allow issues fill the change settings page. */
    public static void updateDozeAllow(BatteryIssueFragment fragment, List list) {
        fragment.adapter.changeSettingsAdapter.setListData(list == null ? new ArrayList() : list);
        fragment.refreshPages();
    }

    /** Follows the day picked on the usage screen. */
    public final void setSelectedDayIndex(int index) {
        this.selectedDayIndex = index;
    }

    /** Shows the pages that have issues; the section hides while there are none. */
    public final void refreshPages() {
        ArrayList pageTypes = new ArrayList();
        if (adapter.deepSleepAdapter.getItemCount() > 0) {
            pageTypes.add(0);
        }
        if (adapter.changeSettingsAdapter.getItemCount() > 0) {
            pageTypes.add(1);
        }
        adapter.pageTypes = pageTypes;
        adapter.notifyDataSetChanged();
        if (rootView != null) {
            rootView.setVisibility(pageTypes.isEmpty() ? View.GONE : View.VISIBLE);
            viewPager.post(new LayoutRunnable(this, 0));
            viewPager.post(new LayoutRunnable(this, 2));
        }
    }

    /** Each page's button works only while an app of that page is selected. */
    public final void updateButtons() {
        Button deepSleepButton = adapter.prevButton;
        if (deepSleepButton != null) {
            deepSleepButton.setEnabled(adapter.deepSleepAdapter.getSelectedCount() > 0);
        }
        Button changeSettingsButton = adapter.nextButton;
        if (changeSettingsButton != null) {
            changeSettingsButton.setEnabled(adapter.changeSettingsAdapter.getSelectedCount() > 0);
        }
    }

    /** Cancels the anomaly notification of the page at page: deep sleep 2000, change settings 2013. */
    public final void cancelNotification(int page) {
        int type = (Integer) adapter.pageTypes.get(page);
        NotificationHelper.cancelNotification(context, type == 0 ? 2000 : 2013);
    }

    /** Fixes the given issues behind the fix animation; fixMode 0 puts apps to sleep, 1 changes settings. */
    public final void startFixAnimation(ArrayList items, int fixMode) {
        Intent intent = new Intent(context, BatteryIssueFixAnimActivity.class);
        intent.putParcelableArrayListExtra("key_target_packages", items);
        intent.putExtra("key_fix_mode", fixMode);
        startActivity(intent);
    }

    /** Logs each app and puts the apps to sleep. */
    public final void putAppsToSleep(ArrayList items) {
        items.forEach(new EventLogConsumer(this, 1));
        startFixAnimation(items, 0);
    }
}
