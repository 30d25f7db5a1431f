package com.samsung.android.sm.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import com.samsung.android.lool.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppVerificationDialogTest {

    @Test
    public void doNotInstallRejectsThePendingInstall() {
        StartProgram.giveDeviceData();
        Intent start = new Intent().setClassName(RuntimeEnvironment.getApplication(), AppVerificationDialog.class.getName())
                .putExtra("android.content.pm.extra.VERIFICATION_ID", 42)
                .putExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_NAME", "com.example.harmful")
                .putExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_VERSION", "1.0")
                .putExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_ICON",
                        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ActivityController<AppVerificationDialog> controller = Robolectric.buildActivity(AppVerificationDialog.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PackageManager.VERIFICATION_REJECT,
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getVerificationResult(42));
        assertTrue(controller.get().isFinishing());
    }
}
