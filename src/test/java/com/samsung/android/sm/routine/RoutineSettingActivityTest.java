package com.samsung.android.sm.routine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.samsung.android.lool.R;

import app.routine.ui.RoutineRadioItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoutineSettingActivityTest {

    // A routine that holds battery protection off asks for the setting again: the dialog names it,
    // explains it and shows Off checked, and Done hands back "0" with its label.
    @Test
    public void theHeldBatteryProtectionSettingIsShownAndKept() {
        Intent fromRoutines = new Intent();
        fromRoutines.putExtra("tag", "protect_battery");
        fromRoutines.putExtra("valid_state", 0);
        fromRoutines.putExtra("intent_params", "0");
        RoutineSettingActivity activity =
                Robolectric.buildActivity(RoutineSettingActivity.class, fromRoutines).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.protect_battery),
                shadowOf(dialog).getTitle().toString());
        assertEquals(View.VISIBLE, activity.guideText.getVisibility());
        assertEquals(activity.getString(R.string.protect_battery_description), activity.guideText.getText().toString());

        assertTrue(((RoutineRadioItemView) activity.radioGroup.getChildAt(1)).radioButton.isChecked());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("0", result.getResultIntent().getStringExtra("intent_params"));
        assertEquals(activity.getString(R.string.off), result.getResultIntent().getStringExtra("label_params"));
        assertTrue(activity.isFinishing());
    }
}
