package com.samsung.android.sm.security.model.trigger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The security screens' widget update reaches the bridge service, which gets the broadcast forwarded. */
@RunWith(RobolectricTestRunner.class)
public class SecurityBridgeReceiverTest {

    @Test
    public void widgetUpdateIsForwardedToTheBridgeService() {
        Application app = RuntimeEnvironment.getApplication();
        // As the device-protection screen sends it.
        app.sendBroadcast(new Intent("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE")
                .setPackage(app.getPackageName()).setClass(app, SecurityBridgeReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SecurityBridgeService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.security.ACTION_SECURITY_PROVIDER_CALL", started.getAction());
        Intent forwarded = started.getParcelableExtra("fwdedIntent");
        assertEquals("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE", forwarded.getAction());
    }
}
