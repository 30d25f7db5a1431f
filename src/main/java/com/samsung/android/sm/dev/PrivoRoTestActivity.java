/*
 * Test screen that shows one of two fragments in sc_fragment_container: index 0 gives
 * StatusFragment and any other index gives AnalysisFragment. onCreate sets up the layout, keeps
 * the app bar from expanding and wires the tab selector to a ClickDispatcher. It shows the tab in
 * currentTab only on a fresh start, because after recreation the fragment manager restores the
 * existing fragment.
 */
package com.samsung.android.sm.dev;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.ebs.ui.ClickDispatcher;

import com.samsung.android.lool.R;

import app.scroll.EdgeToEdgeActivity;

import app.privoro.analysis.AnalysisFragment;
import app.privoro.analysis.StatusFragment;

public class PrivoRoTestActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_TAB = 0;

    public TextView tabSelector;
    public int currentTab = DEFAULT_TAB;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_care_test);
        setTitle(R.string.sc_test_activity_title);

        appBarExpansionDisabled = true;
        if (appBar != null) {
            appBar.k(0, true);
        }

        tabSelector = findViewById(R.id.sc_tab_selector);
        tabSelector.setOnClickListener(new ClickDispatcher(19, this));

        if (savedInstanceState == null) {
            showFragment(currentTab);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public final void showFragment(int tabIndex) {
        Fragment fragment;
        switch (tabIndex) {
            case 0:
                fragment = new StatusFragment();
                break;
            default:
                fragment = new AnalysisFragment();
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        // Builds the transaction on the support fragment manager, places the new fragment in the
        // container with d and ends with g; every call creates a new fragment instance.
        a_2 ft = new a_2(fm);
        ft.d(R.id.sc_fragment_container, fragment, null);
        ft.g();
    }
}
