package com.samsung.android.sm.external.service.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import app.elrifen.SmDatabaseHelper;
import app.performance.PrefsHelper;
import com.samsung.android.feature.FeatureStore;
import com.samsung.android.sm.external.service.BatteryDeteriorationService;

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
        FeatureStore.clear();
    }

    /**
     * Creating the database on the owner's device runs the program's reset list: the power sharing
     * battery limit goes back to 30 and power saving, the list's last step, is turned off; the
     * battery's sticky deterioration state (15) goes to its check, which schedules it.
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
        Intent deterioration = new Intent("com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION");
        deterioration.putExtra("deterioration", 15);
        application.sendStickyBroadcast(deterioration);
        FeatureStore.set("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_BSOH_SETTINGS", true);
        Robolectric.buildIntentService(InitService.class, started).create().handleIntent();
        Intent check = shadowOf(application).getNextStartedService();
        while (check.getComponent() == null) {
            check = shadowOf(application).getNextStartedService();
        }
        assertEquals(BatteryDeteriorationService.class.getName(),
                application.getPackageManager().resolveService(check, 0).serviceInfo.name);
        Robolectric.buildIntentService(BatteryDeteriorationService.class, check).create().handleIntent();

        assertEquals(30, Settings.System.getInt(application.getContentResolver(), "tx_battery_limit", -1));
        assertEquals(0, Settings.Global.getInt(application.getContentResolver(), "low_power", -1));
        assertTrue(PrefsHelper.getInstance(application).prefs.getBoolean("battery_deterioration_noti_enabled", false));
    }
}
