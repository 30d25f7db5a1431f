package com.samsung.android.sm.ui.booster;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PerformanceBoosterDefaultConfigDialogTest {

    @Test
    public void optimizeSetsTheStandardMode() {
        PerformanceBoosterDefaultConfigDialog activity =
                Robolectric.buildActivity(PerformanceBoosterDefaultConfigDialog.class).setup().get();
        Settings.System.putInt(activity.getContentResolver(), "performance_mode", 1);
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, Settings.System.getInt(activity.getContentResolver(), "performance_mode", -1));
    }
}
