package com.samsung.android.sm.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StorageDialogActivityTest {

    /** The storage dialog scans, then with nothing to delete offers the storage settings instead. */
    @Test
    public void storageDialogShowsTheCleanUpAfterTheScan() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.samsung.android.sm.ACTION_STORAGE_DIALOG").setPackage(app.getPackageName());
        assertEquals(StorageDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        StorageDialogActivity screen = Robolectric.buildActivity(StorageDialogActivity.class, open).setup().get();
        for (int i = 0; i < 50 && screen.dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        AlertDialog cleanUp = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(cleanUp);
        assertEquals(screen.dialog, cleanUp);
        assertEquals(app.getString(R.string.storage), ((Button) cleanUp.findViewById(R.id.btn_left)).getText().toString());
    }
}
