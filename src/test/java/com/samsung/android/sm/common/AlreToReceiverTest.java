package com.samsung.android.sm.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.base.BatteryPrefs;
import com.samsung.android.sm.service.AlarmScheduler;
import com.samsung.android.sm.service.BootCompletedService;
import com.samsung.android.sm.service.InitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlreToReceiverTest {

    /** The boot broadcast starts the boot tasks and the app's init service. */
    @Test
    public void bootStartsTheBootTasksAndTheInitService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> started = new HashMap<>();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null) {
                started.put(next.getComponent().getClassName(), next.getAction());
            }
        }
        assertTrue(started.containsKey(BootCompletedService.class.getName()));
        assertEquals("com.samsung.android.sm.service.action.BOOT_COMPLETED_SERVICE",
                started.get(BootCompletedService.class.getName()));
        assertTrue(started.containsKey(InitService.class.getName()));
    }

    /** A notification's uninstall button opens the uninstall dialog with the packages and message. */
    @Test
    public void uninstallButtonOpensTheUninstallDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent button = new Intent("com.samsung.android.sm.ACTION_UNINSTALL_BUTTON").setPackage(app.getPackageName());
        button.putExtra("problematic_packages", new CharSequence[]{"com.example.bad"});
        button.putExtra("uninstall_dialog_msg", "Remove it?");
        app.sendBroadcast(button);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(com.samsung.android.sm.ui.dialog.UninstallDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertEquals("Remove it?", opened.getStringExtra("uninstall_dialog_msg"));
        assertEquals("com.example.bad", opened.getStringArrayExtra("problematic_packages")[0]);
    }

    /** A healthy battery level after a bad state drops the pending deterioration notice. */
    @Test
    public void aHealthyLevelCancelsTheDeteriorationNotice() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryPrefs.getInstance(app).setDeteriorationBadState(true);
        // As the weekly deterioration job registers it while the battery is in bad state.
        AlarmScheduler.schedule(app, "com.samsung.android.sm.ACTION_BATTERY_DETERIORATION_NOTI", 2357);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);

        app.sendBroadcast(new Intent("com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION")
                .setPackage(app.getPackageName()).putExtra("deterioration", 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
