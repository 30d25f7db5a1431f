package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.samsung.android.sm.database.NotiSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The do-not-show-again button of each unused and sleeping app notice turns the power saving notices off. */
@RunWith(RobolectricTestRunner.class)
public class AppSleepNoticeServicesTest {
    private static final String ACTION = "com.samsung.android.sm.ACTION_DO_NOT_SHOW_AGAIN_APPLOCK_NOTI";

    private static void doNotShowAgain(Class<? extends IntentService> service) {
        Application app = RuntimeEnvironment.getApplication();
        NotiSettings.setNotiEnabled(app, "noti_power_saving", true);
        Intent intent = new Intent(app, service).setAction(ACTION);
        assertEquals(service.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

        Robolectric.buildIntentService(service, intent).create().handleIntent();

        assertFalse(NotiSettings.isNotiEnabled(app, "noti_power_saving"));
    }

    @Test
    public void unusedAppNotice() {
        doNotShowAgain(UnusedAppNotificationService.class);
    }

    @Test
    public void manualSleepNotice() {
        doNotShowAgain(AppSleepManualNotificationService.class);
    }

    @Test
    public void appLockingNotice() {
        doNotShowAgain(AppLockingNotiService.class);
    }

    @Test
    public void autoSleepNotice() {
        doNotShowAgain(AppSleepAutoNotificationService.class);
    }
}
