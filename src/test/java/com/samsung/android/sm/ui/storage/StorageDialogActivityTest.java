package com.samsung.android.sm.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.widget.TextView;

import com.samsung.android.lool.R;

import debug.test.TestPreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StorageDialogActivityTest {

    /** The test menu's storage dialog scans the apps' cache data and offers to delete what it found. */
    @Test
    public void theDialogShowsTheCacheDataTheScanFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.cachefull";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 7_000_000L;
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(
                StorageManager.UUID_DEFAULT, info.packageName, Process.myUserHandle(), stats);

        new TestPreferenceHandler(app, 0).onPreferenceClick(null);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(StorageDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(request, 0).activityInfo.name);
        Robolectric.buildActivity(StorageDialogActivity.class, request).setup();

        AlertDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        TextView cacheData = dialog.findViewById(R.id.tv_cache_data);
        assertEquals(app.getString(R.string.unnecessary_data_size, Formatter.formatFileSize(app, 7_000_000L)),
                cacheData.getText().toString());
    }
}
