package com.samsung.android.sm.ui.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.ui.notification.AbnormalSystemAppNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The abnormal system-app notification opens a dialog naming the draining app. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalSystemAppDialogTest {

    @Test
    public void notificationTapShowsTheDrainingApp() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<com.samsung.android.sm.base.PowerConsumingInfo> apps = new ArrayList<>();
        apps.add(new com.samsung.android.sm.base.PowerConsumingInfo("com.example.drainer", 0));
        // As DrainingAppCheckService.showSystemAppNotification starts it.
        Intent start = new Intent().setClass(app, AbnormalSystemAppNotificationService.class)
                .putParcelableArrayListExtra("systemApp", apps);
        Robolectric.buildIntentService(AbnormalSystemAppNotificationService.class, start).create().handleIntent();

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Intent tap = shadowOf(nm.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        AbnormalSystemAppDialog activity = Robolectric.buildActivity(AbnormalSystemAppDialog.class, tap).setup().get();

        assertTrue(activity.dialog.isShowing());
        String top = ((TextView) activity.dialog.findViewById(R.id.dialog_desc_top)).getText().toString();
        assertTrue(top, top.contains("com.example.drainer"));
    }
}
