package com.samsung.android.sm.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HighCPUAppRebootDialogTest {

    @Test
    public void restartRebootsThePhone() {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, HighCPUAppRebootDialog.class);
        assertNotNull(app.getPackageManager().resolveActivity(start, 0));
        Activity activity = Robolectric.buildActivity(HighCPUAppRebootDialog.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.notification_cpu_consuming_reboot_dialog_description),
                ((TextView) dialog.findViewById(R.id.dialog_desc)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        assertEquals(Collections.singletonList("HIGH_CPU_USAGE"), shadowOf(powerManager).getRebootReasons());
        assertTrue(activity.isFinishing());
    }
}
