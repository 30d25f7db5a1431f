// Stand-in for Material TabLayout: a scrollable row of tabs. Clicking a tab selects it and calls
// the selection listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import k9.g_2;
import k9.k_2;
import tabs.TabSelectionCallback;

public class TabLayout extends HorizontalScrollView {
    /** The tabs, in order. */
    public final ArrayList<g_2> w = new ArrayList<>();
    /** Whether the indicator spans the whole tab. */
    public boolean V;
    private final ArrayList<TabSelectionCallback> listeners = new ArrayList<>();
    private final LinearLayout strip;
    private g_2 selected;
    private boolean subTabStyle;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Removes every tab. */
    public void q() {
        removeAllTabs();
    }

    public void removeAllTabs() {
        w.clear();
        strip.removeAllViews();
        selected = null;
    }

    /** Switches to the sub-tab style (smaller tabs). */
    public void s() {
        subTabStyle = true;
    }

    /** Makes a new tab with its view; it is not added yet. */
    public g_2 o() {
        g_2 tab = new g_2();
        tab.h = this;
        k_2 view = new k_2(getContext());
        if (subTabStyle) {
            view.setTextSize(13);
        }
        view.setOnClickListener(v -> tab.a());
        tab.i = view;
        return tab;
    }

    public g_2 newTab() {
        return o();
    }

    /** Adds a tab at the end, selecting it when asked. */
    public void e(g_2 tab, boolean setSelected) {
        tab.h = this;
        if (tab.i == null) {
            g_2 made = o();
            tab.i = made.i;
            tab.i.setOnClickListener(v -> tab.a());
        }
        tab.i.setText(tab.text);
        w.add(tab);
        for (int p = 0; p < w.size(); p++) {
            setTabPosition(w.get(p), p);
        }
        strip.addView(tab.i, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void addTab(g_2 tab) {
        e(tab, w.isEmpty());
    }

    private static void setTabPosition(g_2 tab, int p) {
        tab.d = p;
        tab.position = p;
    }

    /** The tab at a position, or null. */
    public g_2 n(int index) {
        return index < 0 || index >= w.size() ? null : w.get(index);
    }

    public g_2 getTabAt(int index) {
        return n(index);
    }

    public int getTabCount() {
        return w.size();
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.d : -1;
    }

    /** Adds a selection listener. */
    public void d(TabSelectionCallback listener) {
        addOnTabSelectedListener(listener);
    }

    public void addOnTabSelectedListener(TabSelectionCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(TabSelectionCallback listener) {
        listeners.remove(listener);
    }

    public void selectTab(g_2 tab) {
        g_2 previous = selected;
        if (previous == tab) {
            if (tab != null) {
                for (TabSelectionCallback l : new ArrayList<>(listeners)) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        selected = tab;
        for (g_2 t : w) {
            if (t.i != null) {
                t.i.setSelected(t == tab);
            }
        }
        if (previous != null) {
            for (TabSelectionCallback l : new ArrayList<>(listeners)) {
                l.onTabUnselected(previous);
            }
        }
        if (tab != null) {
            if (tab.i != null) {
                requestChildFocus(strip, tab.i);
            }
            for (TabSelectionCallback l : new ArrayList<>(listeners)) {
                l.onTabSelected(tab);
            }
        }
    }
}
