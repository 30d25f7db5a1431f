package com.samsung.android.sm.carereport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.melvotia.history.AppOptimizeCardFragment;
import app.melvotia.history.MelvoTiaHistoryFragment;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class CareReportActivityTest {

    /** The care report opens under its title with the auto care history and the app optimization cards. */
    @Test
    public void careReportOpensWithItsHistoryAndOptimizationCards() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY").setPackage(app.getPackageName());
        assertEquals(CareReportActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        CareReportActivity activity = Robolectric.buildActivity(CareReportActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.optimization_report_title), activity.getTitle().toString());
        FragmentManager fragments = activity.getSupportFragmentManager();
        MelvoTiaHistoryFragment history = (MelvoTiaHistoryFragment) fragments.findFragmentByTag(MelvoTiaHistoryFragment.class.getName());
        AppOptimizeCardFragment cards = (AppOptimizeCardFragment) fragments.findFragmentByTag(AppOptimizeCardFragment.class.getName());

        // No care run yet and auto care off: the history offers to turn it on, and counts no reboots.
        assertEquals(app.getString(R.string.auto_care_off), history.binding.infoText.getText().toString());
        assertEquals(View.VISIBLE, history.binding.mainLayout.getVisibility());
        assertEquals(app.getResources().getQuantityString(R.plurals.app_usage_detail_times, 0, 0),
                history.binding.rebootTimeText.getText().toString());

        // No install time kept: the cards show the last 30 days, and neither kind has apps.
        assertEquals(View.VISIBLE, cards.binding.timeText.getVisibility());
        assertTrue(cards.binding.timeText.getText().toString().contains(" ~ "));
        assertEquals(app.getString(R.string.care_report_no_apps), cards.binding.appListTypeUnused.subTitleText.getText().toString());
        assertEquals(app.getString(R.string.care_report_no_apps), cards.binding.appListTypeIssueFound.subTitleText.getText().toString());
    }

    /** A touch on the auto care history opens auto care; one on an app kind opens that kind's report. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void touchingTheRowsOpensWhatTheyStandFor() {
        Application app = RuntimeEnvironment.getApplication();
        CareReportActivity activity = Robolectric.buildActivity(CareReportActivity.class,
                new Intent("com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY").setPackage(app.getPackageName())).setup().get();
        ShadowApplication shadow = shadowOf(app);

        Touch.tap(activity.findViewById(R.id.auto_care_history_layout));
        assertEquals("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY", shadow.getNextStartedActivity().getAction());
        Touch.tap(activity.findViewById(R.id.app_list_type_unused).findViewById(R.id.optimize_type_container));
        assertEquals(1005, shadow.getNextStartedActivity().getIntExtra("care_report_type", 0));
        Touch.tap(activity.findViewById(R.id.app_list_type_issue_found).findViewById(R.id.optimize_type_container));
        Intent report = shadow.getNextStartedActivity();
        assertEquals(1011, report.getIntExtra("care_report_type", 0));
        assertEquals(AppOptimizeActivity.class.getName(), app.getPackageManager().resolveActivity(report, 0).activityInfo.name);
    }
}
