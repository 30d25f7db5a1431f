package com.samsung.android.sm.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UninstallDialogActivityTest {

    /** Confirming the uninstall question asks the installer to remove the listed app and closes the window. */
    @Test
    public void confirmingUninstallsTheListedAppAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_UNINSTALL_DIALOG")
                .setPackage(app.getPackageName())
                .putExtra("problematic_packages", new String[]{"com.example.crashing"})
                .putExtra("uninstall_dialog_msg", "Uninstall the app that keeps stopping?");
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));

        UninstallDialogActivity activity = Robolectric.buildActivity(UninstallDialogActivity.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(shadowOf(app.getPackageManager().getPackageInstaller())
                .getLastUninstalledStatusReceiver("com.example.crashing"));
        assertTrue(activity.isFinishing());
    }
}
