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
public class RoutineProcessingSpeedActivityTest {

    // The routine holds "max" (2): the speed list opens on it, and picking "optimized" and Done
    // hands the routine "0".
    @Test
    public void theHeldSpeedIsCheckedAndThePickedOneIsReturned() {
        Intent fromRoutines = new Intent();
        fromRoutines.putExtra("tag", "dc_processing_speed");
        fromRoutines.putExtra("parameter_values",
                ParameterValues.newInstance().put("config_value", "2").toJsonString());
        RoutineProcessingSpeedActivity activity =
                Robolectric.buildActivity(RoutineProcessingSpeedActivity.class, fromRoutines).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.processing_speed), shadowOf(dialog).getTitle().toString());
        assertEquals(2, dialog.getListView().getCheckedItemPosition());

        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("0", ParameterValues.fromIntent(result.getResultIntent()).getString("config_value", ""));
        assertTrue(activity.isFinishing());
    }
}
