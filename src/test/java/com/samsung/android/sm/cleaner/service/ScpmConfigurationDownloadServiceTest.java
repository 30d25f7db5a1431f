package com.samsung.android.sm.cleaner.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ScpmConfigurationDownloadServiceTest {

    @Test
    public void aDownloadOnWifiDropsTheStoredDetections() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        SharedPreferences suspicious = app.getSharedPreferences("pref_suspicious", 0);
        suspicious.edit().putInt("suspicious_apps_count", 3).commit();

        Intent start = new Intent(app, ScpmConfigurationDownloadService.class)
                .setAction("com.samsung.android.sm.ACTION_SVC_SCPM_CONFIGURATION_DOWNLOAD");
        assertNotNull(app.getPackageManager().resolveService(start, 0));
        Robolectric.buildIntentService(ScpmConfigurationDownloadService.class, start).create().handleIntent();

        assertFalse(suspicious.contains("suspicious_apps_count"));
    }
}
