package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;

import com.samsung.android.lool.R;
import com.samsung.android.sm.database.NotiSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmNotificationSettingsActivityTest {

    /** Turning the crashed apps switch off stops that notice; the crash services read it. */
    @Test
    public void crashSwitchTurnsTheCrashNoticeOff() {
        Activity activity = Robolectric.buildActivity(SmNotificationSettingsActivity.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(),
                        SmNotificationSettingsActivity.class.getName())).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.smnotisetting_fragment_container)).getChildAt(0);
        Switch crash = (Switch) rows.getChildAt(0);
        assertTrue(crash.isChecked());

        crash.performClick();

        assertFalse(NotiSettings.isNotiEnabled(activity, "noti_crash_app"));
    }

    @After
    public void tearDown() {
        NotiSettings.setNotiEnabled(RuntimeEnvironment.getApplication(), "noti_crash_app", true);
    }
}
