package com.samsung.android.sm.ui.battery.appsleepinchina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.samsung.android.feature.FeatureStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppSleepInChinaReceiverTest {

    @After
    public void tearDown() {
        System.clearProperty("battery.app.powersavingInChina");
        FeatureStore.remove("persist.sys.setupwizard");
        AppSleepInChinaManager.isDialogLaunched = false;
    }

    /** After boot with a Chinese SIM, the local app sleeping policy is offered in a dialog. */
    @Test
    public void bootWithChineseSimOffersTheLocalPolicy() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("battery.app.powersavingInChina", "1");
        FeatureStore.set("persist.sys.setupwizard", "FINISH");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent manager = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if ("com.samsung.android.sm.ACTION_APP_SLEEP_IN_CHINA_INTENTSERVICE".equals(next.getAction())) {
                manager = next;
            }
        }
        assertNotNull(manager);
        assertEquals(AppSleepInChinaManager.class.getName(),
                app.getPackageManager().resolveService(manager, 0).serviceInfo.name);
        assertEquals(Intent.ACTION_BOOT_COMPLETED, manager.getStringExtra("action"));

        Robolectric.buildIntentService(AppSleepInChinaManager.class, manager).create().handleIntent();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(AppSleepInChinaActivity.class.getName(),
                app.getPackageManager().resolveActivity(dialog, 0).activityInfo.name);
        assertTrue(dialog.getBooleanExtra("extra_key_is_local_sepcific_dialog", false));

        Robolectric.buildActivity(AppSleepInChinaActivity.class, dialog).setup();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
    }
}
