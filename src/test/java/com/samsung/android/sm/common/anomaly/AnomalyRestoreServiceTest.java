package com.samsung.android.sm.common.anomaly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.elrifen.SmDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnomalyRestoreServiceTest {

    /** Opening a database of version 7000 upgrades it, and the upgrade's restore request reaches the service. */
    @Test
    public void theUpgradeFrom7000StartsTheRestore() {
        Application app = RuntimeEnvironment.getApplication();
        SmDatabaseHelper old = new SmDatabaseHelper(app);
        old.getWritableDatabase().setVersion(7000);
        old.close();

        new SmDatabaseHelper(app).close();
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.samsung.android.sm.ACTION_ANOMALY_RESTORE_SERVICE".equals(next.getAction())) {
                started = next;
            }
        }
        assertNotNull(started);
        assertEquals(AnomalyRestoreService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
    }
}
