package com.samsung.android.sm.routine.v3.actions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoutinePowerSavingConfigActivityTest {

    // The routine holds power saving off: the dialog opens on Off, and choosing On and Done hands
    // the routine "on" without switching power saving now.
    @Test
    public void theHeldChoiceIsShownAndThePickedOneIsReturned() {
        Intent fromRoutines = new Intent();
        fromRoutines.putExtra("parameter_values",
                ParameterValues.newInstance().put("toggle_value", false).toJsonString());
        RoutinePowerSavingConfigActivity activity =
                Robolectric.buildActivity(RoutinePowerSavingConfigActivity.class, fromRoutines).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.power_saving), shadowOf(dialog).getTitle().toString());
        assertEquals(R.id.radio_off, activity.getOnOffRadioGroup().getCheckedRadioButtonId());

        activity.getOnOffRadioGroup().check(R.id.radio_on);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertTrue(ParameterValues.fromIntent(result.getResultIntent()).getBoolean("toggle_value", false));
        assertTrue(activity.isFinishing());
    }
}
