package com.samsung.android.sm.powermode.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.samsung.android.sm.powermode.service.PowerMode5GPolicyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerMode5GPolicyReceiverTest {

    /** The 5G policy broadcast is handed to the app's 5G policy service. */
    @Test
    public void policyBroadcastStartsThePolicyService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent("com.samsung.android.sm.ACTION_UPDATE_PSM_5G_POLICY");
        broadcast.setPackage(app.getPackageName());
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals("com.samsung.android.sm.ACTION_UPDATE_PSM_5G_POLICY", started.getAction());
        ResolveInfo service = app.getPackageManager().resolveService(started, 0);
        assertEquals(PowerMode5GPolicyService.class.getName(), service.serviceInfo.name);
    }
}
