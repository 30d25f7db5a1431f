package com.samsung.android.sm.opt.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Environment;

import com.samsung.android.sm.ui.dialog.ResidualCleanDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppResidualFileCheckServiceTest {

    /** The folders an uninstalled app left are found, offered together in the residual dialog, and Delete removes them all. */
    @Test
    public void leftFoldersAreShownAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File left = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.gone");
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.example.gone");
        assertTrue(left.mkdirs() && obb.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(left, "cache.bin"));
                FileOutputStream out2 = new FileOutputStream(new File(obb, "main.obb"))) {
            out.write(new byte[1000]);
            out2.write(new byte[500]);
        }
        ArrayList<String> scan = new ArrayList<>();
        scan.add("com.example.gone");
        Intent start = new Intent("com.samsung.android.sm.ACTION_SCAN_RESIDUAL_360").setPackage(app.getPackageName())
                .putStringArrayListExtra("residual_scan_package_list", scan)
                .putExtra("show_residual_clean_dialog", true);
        assertEquals(AppResidualFileCheckService.class.getName(),
                app.getPackageManager().resolveService(start, 0).serviceInfo.name);
        Robolectric.buildIntentService(AppResidualFileCheckService.class, start).create().handleIntent();

        Intent shown = null;
        // The scan runs on its own thread.
        for (long end = System.currentTimeMillis() + 5000; shown == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(app).getNextStartedActivity();
        }
        Robolectric.buildActivity(ResidualCleanDialog.class, shown).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("com.example.gone , 1500"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent clean = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(AppResidualFileCheckService.class, clean).create().handleIntent();
        assertFalse(left.exists() || obb.exists());
    }
}
