package com.samsung.android.sm.battery.ui.protection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangeToBasicProtectionDialogTest {

    /** Opened when adaptive protection fell back to basic, it tells the user so and closes on OK. */
    @Test
    public void itTellsTheUserProtectionIsBasicAgainAndClosesOnOk() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChangeToBasicProtectionDialog.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        ChangeToBasicProtectionDialog activity = Robolectric.buildActivity(ChangeToBasicProtectionDialog.class, open).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.changed_to_basic_dialog_content_phone), shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
