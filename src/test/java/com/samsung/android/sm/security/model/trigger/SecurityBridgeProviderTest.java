package com.samsung.android.sm.security.model.trigger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class SecurityBridgeProviderTest {

    private Intent call(String action) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putParcelable("fwdedIntent", new Intent(action).putExtra("package_name", "com.example.threat"));
        app.getContentResolver().call(Uri.parse("content://com.samsung.android.sm.security.bridge"), action, null, extras);
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void theSystemsCallsReachTheBackgroundOrTheScanServiceWithTheForwardedIntent() {
        Robolectric.setupContentProvider(SecurityBridgeProvider.class, "com.samsung.android.sm.security.bridge");
        ShadowBinder.setCallingUid(1000);

        Intent threat = call("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED");
        assertEquals(SecurityBridgeServiceInBg.class.getName(), threat.getComponent().getClassName());
        assertEquals("com.example.threat", threat.getStringExtra("package_name"));

        Intent scan = call("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_STARTED");
        assertEquals(SecurityBridgeServiceInFg.class.getName(), scan.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_STARTED", scan.getAction());
    }
}
