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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
