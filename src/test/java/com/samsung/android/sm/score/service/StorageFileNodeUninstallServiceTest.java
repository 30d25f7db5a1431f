package com.samsung.android.sm.score.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import com.samsung.android.sm.core.data.PkgUid;

import score.workers.StorageFileNodeFullWorker;

@RunWith(RobolectricTestRunner.class)
public class StorageFileNodeUninstallServiceTest {

    /** The storage file node fix starts the uninstall service, which goes to the foreground with its notification. */
    @Test
    public void manualFixStartsTheForegroundUninstaller() {
        Application app = RuntimeEnvironment.getApplication();
        StorageFileNodeFullWorker worker = new StorageFileNodeFullWorker(app, null);
        ArrayList<PkgUid> packages = new ArrayList<>();
        packages.add(new PkgUid("com.example.filler"));
        worker.onListChanged(packages);

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        ResolveInfo service = app.getPackageManager().resolveService(started, 0);
        assertEquals(StorageFileNodeUninstallService.class.getName(), service.serviceInfo.name);

        StorageFileNodeUninstallService uninstaller = Robolectric.buildService(StorageFileNodeUninstallService.class, started).create().get();
        assertEquals(6001, shadowOf(uninstaller).getLastForegroundNotificationId());
        assertNotNull(uninstaller.onBind(started));
    }
}
