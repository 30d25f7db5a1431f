package com.samsung.android.sm.external.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The platform version is read once per class loader; naming an instrumented package gives this class
// its own sandbox, so the version it sets is the one read.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.dashboard3")
public class LockScreenFailReceiverTest {

    @Test
    public void backupFailureEventStoresTheStatusAndNotifies() throws Exception {
        FeatureStore.set("ro.build.version.sep", 180000);
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent("com.samsung.android.sm.ACTION_LOCKSCREEN_FAIL_EVENT")
                .putExtra("lockscreen_fail_type", 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "lockscreen_fail_status"));
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10001);
        assertEquals(app.getString(R.string.lockscreen_fail_backup_noti_title),
                shadowOf(shown).getContentTitle());
    }
}
