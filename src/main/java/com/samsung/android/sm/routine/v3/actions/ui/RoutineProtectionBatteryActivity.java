/*
 * Edits a battery protection routine action, made of an on/off flag and a pair of numbers held by
 * a RoutineJalviBexFragment. onCreate decodes the "config_value" and "toggle_value" extras, or
 * falls back to stored settings from JalviBexHelper, and writes the result into the fragment
 * before adding it. sendConfigResult2 reads the fragment's fields back and returns them as a
 * ConfigurationResult, using the same "a,b" text format that onCreate parses. updateMenuVisibility
 * places the cancel and done actions either in the options menu or in the floating bottom layout.
 */
package com.samsung.android.sm.routine.v3.actions.ui;

import app.battery.JalviBexHelper;
import app.format.FormatUtils;
import anomaly.display.RangeUtils;
import app.backup.SupportUtils;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sdk.routines.v3.data.ConfigurationResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.util.SemLog;

import app.base.BaseNestedScrollActivity;
import app.common.ui.ButtonBarHolder;
import app.common.ui.CallbackDispatcher;
import app.common.ui.FloatingBottomLayoutAttacher;
import routine.jalvibex.RoutineJalviBexFragment;

public class RoutineProtectionBatteryActivity extends BaseNestedScrollActivity {
    public static final int DEFAULT_VALUE = 0;

    public RoutineJalviBexFragment fragment;
    public Menu menu;
    public ButtonBarHolder bottomBarHolder;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen size and height can change here, so the choice between menu and bottom bar is
        // made again.
        updateMenuVisibility();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routine_battery_protection_activity);

        bottomBarHolder = FloatingBottomLayoutAttacher.attachToActivity(this, R.layout.floating_bottom_edit_app_bar);
        if (bottomBarHolder != null) {
            DividerButtonLayout dividerLayout = bottomBarHolder.dividerLayout;

            RoundedCornerNestedScrollView scrollView = (RoundedCornerNestedScrollView) findViewById(R.id.dc_app_compat_scroll_view);
            if (scrollView != null) {
                FloatingBottomLayoutAttacher.bindScrollableView(bottomBarHolder, scrollView);
            }

            if (dividerLayout != null) {
                // The bottom bar menu is inflated only when the done item is not already there, so
                // the actions are not added twice.
                if (dividerLayout.findViewById(R.id.menu_done) == null) {
                    dividerLayout.b(R.menu.menu_routine_bottom_bar);
                }
                dividerLayout.setOnMenuItemClickListener(new CallbackDispatcher(2, this));
            }
        }

        appBarExpansionDisabled = true;
        AppBarLayout appBar = this.appBar;
        if (appBar != null) {
            appBar.k(0.0f, true);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.battery_protection);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        Intent intent = getIntent();
        String prevConfigObj;
        if (intent != null) {
            prevConfigObj = intent.getStringExtra("config_value");
        } else {
            prevConfigObj = null;
        }
        // This is only a starting value; the parsing below can replace it from stored settings or
        // force it off on bad input.
        boolean hasConfig = intent != null && intent.getBooleanExtra("toggle_value", false);
        int maxTheshold = JalviBexHelper.getMaxLevelSetting(this);
        int checkedThreshold = 0;

        try {
            // The stored value is either "level,threshold" or a single level.
            if (prevConfigObj != null && prevConfigObj.contains(",")) {
                // Example: "3,80" sets checkedThreshold to 3 and maxTheshold to 80, in the order
                // sendConfigResult2 writes them.
                String[] parts = prevConfigObj.split(",");
                checkedThreshold = Integer.parseInt(parts[0]);
                maxTheshold = Integer.parseInt(parts[1]);
            } else if (prevConfigObj == null || prevConfigObj.isEmpty()) {
                // With no saved value, a positive stored threshold setting counts as enabled;
                // otherwise the current threshold state is shown and hasConfig is false.
                checkedThreshold = JalviBexHelper.getThresholdSetting(this);
                hasConfig = checkedThreshold > 0;
                if (checkedThreshold <= 0) {
                    checkedThreshold = JalviBexHelper.getCurrentThresholdState(this);
                }
            } else {
                // A single number replaces only checkedThreshold; maxTheshold keeps the max level
                // setting and hasConfig keeps the toggle extra.
                checkedThreshold = Integer.parseInt(prevConfigObj);
            }
        } catch (NumberFormatException e) {
            SemLog.e("RoutineProtectionBatteryActivity", "Failed to parse configValue: " + prevConfigObj, e);
            // On any unparsable part, both numbers are reset from stored settings and the flag is
            // turned off, so no half-parsed pair is kept.
            checkedThreshold = JalviBexHelper.getCurrentThresholdState(this);
            maxTheshold = JalviBexHelper.getMaxLevelSetting(this);
            hasConfig = false;
        }

        SemLog.d("RoutineProtectionBatteryActivity",
                "prevParam: " + prevConfigObj + ", checkedItem: " + checkedThreshold + ", threshold: " + maxTheshold);

        fragment = new RoutineJalviBexFragment();
        fragment.jalviBexOn = hasConfig;
        // The fragment's own array is filled in place, so it must already hold at least two slots;
        // sendConfigResult2 later reads the same array.
        int[] thresholdState = fragment.thresholdState;
        thresholdState[0] = checkedThreshold;
        thresholdState[1] = maxTheshold;

        FragmentManager fm = getSupportFragmentManager();
        a_2 ft = FormatUtils.createTransaction(fm, fm);
        ft.d(R.id.routine_battery_protection_fragment_container, fragment,
                RoutineJalviBexFragment.class.getSimpleName());
        ft.g();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_routine_bottom_bar, menu);
        updateMenuVisibility();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_cancel) {
            finish();
            return true;
        }
        if (id == R.id.menu_done) {
            sendConfigResult2();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always finishes. No result is sent when the fragment is missing or its array has fewer than
     * two entries.
     */
    public final void sendConfigResult2() {
        if (fragment != null) {
            boolean toggleOn = fragment.jalviBexOn;
            int[] v = fragment.thresholdState;
            if (v != null && v.length >= 2) {
                SemLog.i("RoutineProtectionBatteryActivity", "sendConfigResult() value = " + v[0] + " threshold = " + v[1] + " enabled = " + toggleOn);
                ParameterValues parameterValues = ParameterValues.newInstance();
                parameterValues.put("toggle_value", toggleOn);
                // Example: enabled with values 2 and 85 sends toggle_value true and config_value
                // "2,85", which onCreate splits back into the same fields.
                parameterValues.put("config_value", v[0] + "," + v[1]);

                ConfigurationResult.Builder builder = new ConfigurationResult.Builder();
                builder.setParameterValues(parameterValues);
                ConfigurationResult result = builder.build();

                result.sendActivityResult(this);
            } else {
                SemLog.e("RoutineProtectionBatteryActivity", "sendConfigResult: Invalid state array received. Cannot send result.");
            }
        }
        finish();
    }

    /**
     * Example: on a large screen where the version check passes, a height of 400dp makes the flag
     * true, so cancel and done show in the options menu and the bottom layout is hidden. At 600dp,
     * or on any screen that is not large, the flag is false and the reverse holds. If the version
     * check fails on a large screen, the flag is true at any height.
     */
    public final void updateMenuVisibility() {
        boolean showBottomBar = false;
        if (RangeUtils.isLargeScreen(this)) {
            showBottomBar = !SupportUtils.isVersionAtLeast180000()
                    || getResources().getConfiguration().screenHeightDp < 430;
        }

        // menu stays null until onCreateOptionsMenu runs, and bottomBarHolder is null when
        // attaching failed, so each half is skipped on its own.
        if (menu != null) {
            menu.findItem(R.id.menu_cancel).setVisible(showBottomBar);
            menu.findItem(R.id.menu_done).setVisible(showBottomBar);
        }

        if (bottomBarHolder != null) {
            View bottomView = bottomBarHolder.rootView;
            bottomView.setVisibility(showBottomBar ? View.GONE : View.VISIBLE);
            if (bottomView instanceof FloatingBottomLayout) {
                ((FloatingBottomLayout) bottomView).e(true, !showBottomBar);
            }
        }
    }
}
