package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.battery.model.ListItem;
import app.battery.ui.AppPowerDetailAdapter;
import com.samsung.android.lool.R;
import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.battery.service.AppRestrictionNotificationService;
import com.samsung.android.sm.common.utils.AppRestrictUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRestrictionActivityTest {

    @After
    public void restore() {
        SemAppRestrictionManager.clearAll();
    }

    /** Apps put in deep sleep are told in a notification that opens the list of deep sleeping apps. */
    @Test
    public void deepSleepNotificationOpensTheSleepingAppsList() {
        Application app = RuntimeEnvironment.getApplication();
        new AppRestrictUtil(app).restrict(2, 1, false, "com.example.sleepy", 10200);
        Intent event = new Intent("com.sec.android.mars.APP_SLEEP_NOTIFY");
        event.putExtra("type", "deepsleep");
        event.setPackage(app.getPackageName());
        app.sendBroadcast(event);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(AppRestrictionNotificationService.class, started).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 2007);
        assertNotNull(notice);
        assertEquals(app.getString(R.string.battery_settings_deep_sleep_noti_title),
                notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(AppRestrictionActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(AppRestrictionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        // The list shows the sleeping app.
        RecyclerView list = page.findViewById(R.id.checkable_list);
        boolean listed = false;
        for (Object row : ((AppPowerDetailAdapter) list.getAdapter()).allItems) {
            listed |= "com.example.sleepy".equals(((ListItem) row).getAppPackage());
        }
        assertTrue(listed);
    }
}
