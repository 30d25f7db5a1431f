package com.samsung.android.sm.carereport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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

        CareReportActivity activity = Robolectric.buildActivity(CareReportActivity.class, start).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.optimization_report_title), activity.getTitle().toString());
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertNotNull(fragments.findFragmentByTag(MelvoTiaHistoryFragment.class.getName()));
        assertNotNull(fragments.findFragmentByTag(AppOptimizeCardFragment.class.getName()));
    }
}
