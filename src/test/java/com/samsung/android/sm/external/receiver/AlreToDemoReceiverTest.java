package com.samsung.android.sm.external.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.feature.FeatureStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The platform version is read once per class loader; naming an instrumented package gives this class
// its own sandbox, so the version it sets is the one read.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.samsung.android.sm.external.receiver")
public class AlreToDemoReceiverTest {

    @Test
    public void demoResetOnADemoDeviceClearsTheAppData() {
        FeatureStore.set("ro.build.version.sep", 150000);
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), "shopdemo", 1);

        app.sendBroadcast(new Intent("com.samsung.sea.rm.DEMO_RESET_STARTED"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(app.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }
}
