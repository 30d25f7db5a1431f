package com.samsung.android.sm.routine.v3.actions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.samsung.android.sdk.routines.v3.data.ParameterValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoutineTranslucentActivityTest {

    // The routines app opens the battery protection action with the value it holds (off); the
    // on/off dialog opens on it, and choosing On and Done hands the routine the new value.
    @Test
    public void theProtectBatteryRoutineOpensTheOnOffDialogAndReturnsTheChoice() {
        Intent fromRoutines = new Intent();
        fromRoutines.putExtra("tag", "dc_protect_battery");
        fromRoutines.putExtra("parameter_values",
                ParameterValues.newInstance().put("toggle_value", false).toJsonString());
        RoutineTranslucentActivity translucent =
                Robolectric.buildActivity(RoutineTranslucentActivity.class, fromRoutines).setup().get();

        Intent next = shadowOf(translucent).getNextStartedActivity();
        assertEquals("com.samsung.android.sm.routine.ACTION_PROTECT_BATTERY", next.getAction());
        assertFalse(next.getBooleanExtra("toggle_value", true));
        assertTrue(translucent.isFinishing());
        ResolveInfo target = translucent.getPackageManager().resolveActivity(next, 0);
        assertEquals(RoutineProtectionBatteryDialog.class.getName(), target.activityInfo.name);

        RoutineProtectionBatteryDialog choice =
                Robolectric.buildActivity(RoutineProtectionBatteryDialog.class, next).setup().get();
        choice.radioGroup.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity result = shadowOf(choice);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertTrue(ParameterValues.fromIntent(result.getResultIntent()).getBoolean("toggle_value", false));
        assertTrue(choice.isFinishing());
    }
}
