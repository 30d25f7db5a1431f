package com.samsung.android.sm.scheduled.reboot.welvolio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;

import welvolio.NotiSoundRebootItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelvoLioNotiSoundControlReceiverTest {

    private static final Uri AUTO_RESTART_DATA = Uri.parse("content://com.samsung.android.sm/AutoRestartData");

    /** After a silent restart, the notification sound muted for it comes back at the volume saved before. */
    @Test
    public void notificationSoundComesBackAtTheSavedVolume() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        // Before a silent restart the program keeps the notification volume and mutes it.
        new NotiSoundRebootItem(app).beforeReboot();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

        app.sendBroadcast(new Intent("com.samsung.android.sm.ACTION_SILENT_NOTI_CONFIG").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        try (Cursor left = app.getContentResolver().query(AUTO_RESTART_DATA, new String[]{"value"}, "key=?",
                new String[]{"key_auto_reset_noti_volume"}, null)) {
            left.moveToFirst();
            assertEquals("-1", left.getString(0));
        }
    }
}
