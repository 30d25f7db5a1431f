package com.samsung.android.sm.anomaly.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.performance.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class StorageFileNodeServiceTest {

    @Test
    public void fileNodesNoLongerFullClearTheFullState() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.getInstance(app).editor.putBoolean("key_is_file_node_full", true).commit();

        app.sendBroadcast(new Intent("com.samsung.intent.action.DEVICE_FILENODE_NOT_FULL"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(StorageFileNodeService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        Robolectric.buildIntentService(StorageFileNodeService.class, started).create().handleIntent();

        assertFalse(PrefsHelper.getInstance(app).prefs.getBoolean("key_is_file_node_full", true));
    }
}
