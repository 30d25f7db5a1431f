package com.samsung.android.sm.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.samsung.android.lool.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppVersionUpdateReceiverTest {

    @Test
    public void aStoreUpdateIsRecordedAndTheUserIsTold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The store app that announces updates through its permission.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.sec.android.app.samsungapps";
        PermissionInfo permission = new PermissionInfo();
        permission.name = "com.sec.android.app.samsungapps.accesspermission.UPDATE_EXISTS";
        permission.protectionLevel = PermissionInfo.PROTECTION_NORMAL;
        store.permissions = new PermissionInfo[] {permission};
        shadowOf(app.getPackageManager()).installPackage(store);

        ComponentName receiver = new ComponentName(app, AppVersionUpdateReceiver.class);
        assertNotNull(app.getPackageManager().getReceiverInfo(receiver, 0));
        new AppVersionUpdateReceiver().onReceive(app, new Intent()
                .setComponent(receiver)
                .setPackage(app.getPackageName())
                .putExtra("versionCode", "999999"));

        assertEquals("999999", UpdateInfoStore.getInstance(app).getUpdateVersion(app.getPackageName()));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.guide_update_available),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
