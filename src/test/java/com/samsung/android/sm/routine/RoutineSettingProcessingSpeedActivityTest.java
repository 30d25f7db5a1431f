package com.samsung.android.sm.routine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoutineSettingProcessingSpeedActivityTest {

    // A routine holding "high" processing speed asks again: the list opens on high, and picking max
    // and Done hands back "2" with the max label.
    @Test
    public void theHeldSpeedIsCheckedAndThePickedOneIsReturnedWithItsLabel() {
        Intent fromRoutines = new Intent();
        fromRoutines.putExtra("tag", "processing_speed");
        fromRoutines.putExtra("valid_state", 0);
        fromRoutines.putExtra("intent_params", "1");
        RoutineSettingProcessingSpeedActivity activity =
                Robolectric.buildActivity(RoutineSettingProcessingSpeedActivity.class, fromRoutines).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.processing_speed), shadowOf(dialog).getTitle().toString());
        assertEquals(1, dialog.getListView().getCheckedItemPosition());

        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("2", result.getResultIntent().getStringExtra("intent_params"));
        assertEquals(activity.getString(R.string.processing_speed_max), result.getResultIntent().getStringExtra("label_params"));
        assertTrue(activity.isFinishing());
    }
}
