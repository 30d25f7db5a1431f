package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.opt.AppData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.provider.contract.AppIssueHistoryColumns;
import app.provider.contract.AppPowerManagementDataColumns;

@RunWith(RobolectricTestRunner.class)
public class AbnormalBatteryAppNotificationServiceTest {

    /** An installed app reported as draining the battery is told in the drain notification. */
    @Test
    public void drainingAppIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo drain = new PackageInfo();
        drain.packageName = "com.example.drain";
        drain.applicationInfo = new ApplicationInfo();
        drain.applicationInfo.packageName = "com.example.drain";
        drain.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(drain);

        ArrayList<AppData> reported = new ArrayList<>();
        reported.add(new AppData("com.example.drain", 0));
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_ABNORMAL_BATTERY_APP");
        intent.putParcelableArrayListExtra("powerConsumingInfoList", reported);
        Robolectric.buildIntentService(AbnormalBatteryAppNotificationService.class, intent).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 8);
        assertNotNull(notice);
        assertEquals(app.getResources().getQuantityString(R.plurals.draining_app_noti_description, 1, 1),
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The battery abuse broadcast naming an installed app brings up the drain notice and keeps its history. */
    @Test
    public void reportedAbusingAppIsNotifiedAndKeptInHistory() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo drain = new PackageInfo();
        drain.packageName = "com.example.drain";
        drain.applicationInfo = new ApplicationInfo();
        drain.applicationInfo.packageName = "com.example.drain";
        drain.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(drain);

        Intent abuse = new Intent("com.sec.android.bartender.action.BATTERY_ABUSE").setPackage(app.getPackageName());
        abuse.putStringArrayListExtra("PACKAGE_NAME", new ArrayList<>(Arrays.asList("com.example.drain")));
        abuse.putIntegerArrayListExtra("USERID", new ArrayList<>(Arrays.asList(0)));
        app.sendBroadcast(abuse);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AbnormalBatteryAppNotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(AbnormalBatteryAppNotificationService.class, started).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(null, 8));
        try (Cursor history = app.getContentResolver().query(AppIssueHistoryColumns.CONTENT_URI, null,
                "package_name=? AND anomaly_type=30", new String[]{"com.example.drain"}, null)) {
            assertEquals(1, history.getCount());
        }
    }

    /** The provider's database outlives a test, so the rows this report wrote go with it. */
    @After
    public void tearDown() {
        Application app = RuntimeEnvironment.getApplication();
        app.getContentResolver().delete(AppPowerManagementDataColumns.CONTENT_URI,
                "package_name=?", new String[]{"com.example.drain"});
        app.getContentResolver().delete(AppIssueHistoryColumns.CONTENT_URI,
                "package_name=?", new String[]{"com.example.drain"});
    }
}
