package com.samsung.android.sm.powermode.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.sm.powermode.service.PowerMode5GPolicyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarrierChangedReceiverTest {

    /**
     * A carrier change to a network where power saving can't turn 5G off clears the stored
     * "turn off 5G" option of power saving.
     */
    @Test
    public void aCarrierWithoutThe5gOptionClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putString(app.getContentResolver(), "psm_5G_mode", "1,1");

        app.sendBroadcast(new Intent("com.samsung.carrier.action.CARRIER_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !"com.samsung.android.sm.ACTION_UPDATE_PSM_5G_POLICY".equals(started.getAction())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals(PowerMode5GPolicyService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        Robolectric.buildIntentService(PowerMode5GPolicyService.class, started).create().handleIntent();

        assertEquals("0,1", Settings.Global.getString(app.getContentResolver(), "psm_5G_mode").replace(" ", ""));
    }
}
