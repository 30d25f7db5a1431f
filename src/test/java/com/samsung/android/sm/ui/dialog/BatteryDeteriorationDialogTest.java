package com.samsung.android.sm.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.common.AppVersionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BatteryDeteriorationDialogTest {

    @Test
    public void doNotShowAgainIsRemembered() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BatteryDeteriorationDialog.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(start, 0));
        Robolectric.buildActivity(BatteryDeteriorationDialog.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Battery deterioration", shadowOf(dialog).getTitle().toString());
        assertEquals("Do not show again", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppVersionPrefs.getInstance(RuntimeEnvironment.getApplication())
                .getBoolean("battery_deterioration_do_not_show_again"));
    }
}
