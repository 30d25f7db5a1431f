package com.samsung.android.sm.external.service.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import app.elrifen.SmDatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {

    @After
    public void restore() {
        System.clearProperty("user.owner");
    }

    /**
     * Creating the database on the owner's device runs the program's reset list: the power sharing
     * battery limit goes back to 30 and power saving, the list's last step, is turned off.
     */
    @Test
    public void theDatabaseCreateResetsTheBatterySettings() {
        Application application = RuntimeEnvironment.getApplication();
        System.setProperty("user.owner", "1");
        Settings.System.putInt(application.getContentResolver(), "tx_battery_limit", 50);
        Settings.Global.putInt(application.getContentResolver(), "low_power", 1);

        new SmDatabaseHelper(application).getWritableDatabase();
        Intent started = null;
        for (Intent next; (next = shadowOf(application).getNextStartedService()) != null; ) {
            if ("com.samsung.android.sm.external.service.action.RESET_SERVICE".equals(next.getAction())) {
                started = next;
            }
        }
        assertNotNull(started);
        assertEquals(InitService.class.getName(),
                application.getPackageManager().resolveService(started, 0).serviceInfo.name);
        Robolectric.buildIntentService(InitService.class, started).create().handleIntent();

        assertEquals(30, Settings.System.getInt(application.getContentResolver(), "tx_battery_limit", -1));
        assertEquals(0, Settings.Global.getInt(application.getContentResolver(), "low_power", -1));
    }
}
