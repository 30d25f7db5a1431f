// Stand-in for Material TabLayoutMediator: one tab per page of a ViewPager2, kept in step both ways.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

import k9.g_2;
import tabs.TabEntry;
import tabs.TabSelectionCallback;

public final class TabLayoutMediator {
    /** Sets up the tab for a page (its text, for example). */
    public interface TabConfigurationStrategy {
        void onConfigureTab(g_2 tab, int position);
    }

    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final Object strategy;
    private boolean attached;

    /** strategy is called for each tab when it is a TabConfigurationStrategy. */
    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, Object strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    public void attach() {
        if (attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        attached = true;
        populateTabs();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                g_2 tab = tabLayout.n(position);
                if (tab != null && tabLayout.getSelectedTabPosition() != position) {
                    tab.a();
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabSelectionCallback() {
            @Override
            public void onTabSelected(TabEntry tab) {
                viewPager.setCurrentItem(tab.position, true);
            }
        });
    }

    private void populateTabs() {
        tabLayout.removeAllTabs();
        int count = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            g_2 tab = tabLayout.o();
            if (strategy instanceof TabConfigurationStrategy) {
                ((TabConfigurationStrategy) strategy).onConfigureTab(tab, i);
            }
            tabLayout.e(tab, false);
        }
        g_2 current = tabLayout.n(Math.min(viewPager.getCurrentItem(), count - 1));
        if (current != null) {
            current.a();
        }
    }
}
