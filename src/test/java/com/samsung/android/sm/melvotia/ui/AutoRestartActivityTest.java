package com.samsung.android.sm.melvotia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.lool.R;

import com.samsung.android.lool.Touch;
import com.samsung.android.sm.common.view.DcSwitchView;

import app.caution.MelvoTiaHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoRestartActivityTest {

    /** Opened from the caution notification, the auto restart screen goes up to the dashboard. */
    @Test
    public void fromTheNotificationUpLeadsToTheDashboard() {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY_FROM_CAUTION_NOTI_BODY")
                .setPackage(app.getPackageName());
        assertNotNull(app.getPackageManager().resolveActivity(start, 0));
        start.setClass(app, AutoRestartActivity.class);

        AutoRestartActivity activity = Robolectric.buildActivity(AutoRestartActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.auto_care_auto_restart), activity.getTitle().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("AutoRestartFragment"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.samsung.android.sm.ACTION_DASHBOARD", next.getAction());
        assertTrue(activity.isFinishing());
    }

    /** A touch on the "when needed" switch reaches its row, which turns auto restart on and stores it. */
    @Test
    public void touchingTheSwitchTurnsAutoRestartOnAndStoresIt() {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_START_AUTO_RESTART_ACTIVITY").setPackage(app.getPackageName());
        assertEquals(AutoRestartActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        start.setClass(app, AutoRestartActivity.class);
        AutoRestartActivity activity = Robolectric.buildActivity(AutoRestartActivity.class, start).setup().get();
        DcSwitchView row = activity.findViewById(R.id.auto_reset_switch);
        assertFalse(row.isSwitchChecked());

        Touch.tap(row.findViewById(R.id.care_item_switch));
        assertTrue(row.isSwitchChecked());
        assertTrue(MelvoTiaHandler.isMelvoTiaSwitchOn(app));
    }
}
