package com.samsung.android.sm.battery.receiver;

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
import android.os.Looper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.service.AppWidgetUnbindNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {

    /** An unbound widget is told in a notification naming the widget's app. */
    @Test
    public void widgetUnbindIsNotifiedWithTheAppLabel() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo widgetApp = new PackageInfo();
        widgetApp.packageName = "com.example.widget";
        widgetApp.applicationInfo = new ApplicationInfo();
        widgetApp.applicationInfo.packageName = "com.example.widget";
        widgetApp.applicationInfo.nonLocalizedLabel = "Weather";
        shadowOf(app.getPackageManager()).installPackage(widgetApp);

        Intent unbind = new Intent("com.samsung.android.appwidget.action.APPWIDGET_UNBIND");
        unbind.putExtra("appWidgetPackageName", "com.example.widget");
        unbind.setPackage(app.getPackageName());
        app.sendBroadcast(unbind);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppWidgetUnbindNotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(AppWidgetUnbindNotificationService.class, started).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 2001);
        assertNotNull(notice);
        assertEquals(app.getString(R.string.notification_fdof_content, "Weather"),
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
