package com.samsung.android.sm.external.receiver;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.compat.SemBuild;
import com.samsung.android.feature.FeatureStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlreToDemoReceiverTest {

    @Test
    public void demoResetOnADemoDeviceClearsTheAppData() {
        FeatureStore.set("ro.build.version.sep", 150000);
        // The platform version is read once per process; a run that read it earlier without a
        // version cannot take this path.
        assumeTrue(SemBuild.VERSION.SEM_PLATFORM_INT >= 29);
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), "shopdemo", 1);

        app.sendBroadcast(new Intent("com.samsung.sea.rm.DEMO_RESET_STARTED"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(app.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }
}
