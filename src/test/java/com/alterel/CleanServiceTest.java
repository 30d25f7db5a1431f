package com.alterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.alterel.sdk.ICacheCallback;
import com.alterel.sdk.IKSCleaner;
import com.samsung.android.lool.Touch;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    /** A client binds the cleaner and asks for the size of a folder. */
    @Test
    public void boundCleanerMeasuresAFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, CleanService.class));
        assertEquals(CleanService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

        IBinder binder = Robolectric.buildService(CleanService.class, intent).create().get().onBind(intent);
        IKSCleaner cleaner = IKSCleaner.Stub.asInterface(binder);

        File dir = new File(app.getCacheDir(), "measured");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdirs());
        write(new File(dir, "a.bin"), 1000);
        write(new File(sub, "b.bin"), 2500);

        assertEquals(2, cleaner.getVersion());
        assertEquals(3500L, cleaner.pathCalcSize(dir.getPath()));
        assertEquals(0L, cleaner.pathCalcSize(null));
    }

    /** The engine past its end date: the host's clock (java.util.Date) can't be moved there. */
    @Implements(CleanService.class)
    public static class ExpiredEngine {
        @Implementation
        protected boolean isExpired() {
            return true;
        }
    }

    /** A scan asked of an expired engine shows the engine's notice and never reports back. */
    @Test
    @Config(shadows = ExpiredEngine.class)
    public void anExpiredEngineShowsItsNoticeInsteadOfScanning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, CleanService.class));
        IKSCleaner cleaner = IKSCleaner.Stub.asInterface(
                Robolectric.buildService(CleanService.class, intent).create().get().onBind(intent));
        boolean[] finished = {false};
        cleaner.scanCache(2, new ICacheCallback() {
            @Override
            public void onFindCacheItem(String packageName, String path, long size) {
            }

            @Override
            public void onCacheScanFinish() {
                finished[0] = true;
            }
        });

        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(com.ixvatra.security.DialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(notice, 0).activityInfo.name);
        Activity shown = Robolectric.buildActivity(com.ixvatra.security.DialogActivity.class, notice).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(finished[0]);
        Touch.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(shown.isFinishing());
    }
}
