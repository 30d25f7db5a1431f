package com.alterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.alterel.sdk.IKSCleaner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
