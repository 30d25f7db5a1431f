package com.samsung.android.sm.battery.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.sm.battery.service.VelmelinStateService;
import com.samsung.android.sm.battery.ui.protection.ChangeToBasicProtectionDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VelmelinStateReceiverTest {

    @After
    public void tearDown() {
        System.clearProperty("support.battery.protection");
    }

    /**
     * When the sleep pattern the adaptive protection relies on is off, a state change of the
     * context engine moves adaptive protection (4) back to basic (3) and tells the user so.
     */
    @Test
    public void sleepPatternOffMovesAdaptiveProtectionBackToBasic() {
        System.setProperty("support.battery.protection", "1");
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "protect_battery", 4);

        app.sendBroadcast(new Intent("com.samsung.android.rubin.STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && (started.getComponent() == null
                || !VelmelinStateService.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        Robolectric.buildIntentService(VelmelinStateService.class, started).create().handleIntent();

        assertEquals(3, Settings.Global.getInt(app.getContentResolver(), "protect_battery", -1));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeToBasicProtectionDialog.class.getName(), dialog.getComponent().getClassName());
    }
}
