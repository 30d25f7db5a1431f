package com.samsung.android.sm.scheduled.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.cylevia.AutoOptimizationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AutoOptimizationActivityTest {

    /** The auto optimization settings open switched on; switching off drops the daily run, switching on sets it again. */
    @Test
    public void switchTurnsTheDailyOptimizationOffAndOn() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_AUTO_OPTIMIZATION_SETTING").setPackage(app.getPackageName());
        assertEquals(AutoOptimizationActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        AutoOptimizationActivity activity = Robolectric.buildActivity(AutoOptimizationActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AutoOptimizationFragment fragment = (AutoOptimizationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AutoOptimizationFragment.class.getSimpleName());
        assertTrue(fragment.switchBar.isChecked());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        fragment.switchBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.switchBar.isChecked());
        assertNull(alarms.peekNextScheduledAlarm());

        fragment.switchBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        Intent run = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.samsung.android.sm.ACTION_AUTO_OPT_SERVICE", run.getAction());
        assertEquals(AutoOptimizationService.class.getName(), run.getComponent().getClassName());
    }

    /** A tap on the time row opens the picker; picking 04:45 shows that time and the daily run moves into the hour after it. */
    @Test
    public void pickedTimeMovesTheDailyRun() {
        Application app = RuntimeEnvironment.getApplication();
        AutoOptimizationActivity activity = Robolectric.buildActivity(AutoOptimizationActivity.class,
                new Intent("com.samsung.android.sm.ACTION_AUTO_OPTIMIZATION_SETTING").setPackage(app.getPackageName())).setup().get();
        AutoOptimizationFragment fragment = (AutoOptimizationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AutoOptimizationFragment.class.getSimpleName());

        fragment.timeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.updateTime(4, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragment.timeContent.getText().toString().startsWith("4:45"));
        Calendar run = Calendar.getInstance();
        run.setTimeInMillis(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime);
        int minutes = run.get(Calendar.HOUR_OF_DAY) * 60 + run.get(Calendar.MINUTE);
        assertTrue(minutes >= 4 * 60 + 45 && minutes < 5 * 60 + 45);
    }
}
