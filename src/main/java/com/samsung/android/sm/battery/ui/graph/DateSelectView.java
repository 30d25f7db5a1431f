/*
 * Shows a row of seven day tabs, oldest first, built once in the constructor. Tab i carries id i,
 * which matches the day index from 0 to 6 that the graph screen uses. applySelection selects a tab
 * with suppressTabCallback raised, while the two listener fields are only stored here so the
 * activity can set and clear them.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.lool.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.battery.graph.DailyUsageDateController;
import app.battery.graph.TabSelectedListener;

import k9.g_2;
import k9.l_2;

public class DateSelectView extends RelativeLayout {

    public final Context context;
    public final TabLayout tabLayout;
    public DailyUsageDateController graphClickListener;
    public TabSelectedListener tabSelectedListener;
    public boolean suppressTabCallback;

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.date_select_view, this, true);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.tabLayout.q();
        this.tabLayout.s();
        Calendar calendar = Calendar.getInstance();
        // Starting seven days back and adding a day before each tab makes tab 0 six days ago and
        // tab 6 today; each tab is labelled with its two-digit day of month.
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        java.text.DateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            g_2 tab = tabLayout.o();
            tab.b(dateFormat.format(calendar.getTime()));
            // The tab id follows the day index
            tab.j = i;
            View tabView = tab.i;
            if (tabView != null) {
                tabView.setId(i);
            }
            tabLayout.e(tab, tabLayout.w.isEmpty());
        }

        l_2 selectedListener = new l_2(this, 2);
        this.tabLayout.d(selectedListener);
    }

    /** Selects the tab of the given day (name as the date selection calls it). */
    public final void selectTab(int dayIndex) {
        applySelection(dayIndex);
    }

    // Selects the tab at the given day index while the callback flag is suppressed
    public final void applySelection(int dayIndex) {
        // The flag is cleared in finally, so a failed selection cannot leave tab callbacks
        // suppressed. An index that has no tab selects nothing.
        suppressTabCallback = true;
        try {
            g_2 tab = this.tabLayout.n(dayIndex);
            if (tab != null) {
                tab.a();
            }
        } finally {
            suppressTabCallback = false;
        }
    }

    /**
     * This setter only stores the listener; the activity passes null here on release.
     */
    public void setGraphClickListener(DailyUsageDateController listener) {
        this.graphClickListener = listener;
    }

    /**
     * This setter only stores the listener; the activity passes null here on release.
     */
    public void setOnTabSelectedListener(TabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }
}
