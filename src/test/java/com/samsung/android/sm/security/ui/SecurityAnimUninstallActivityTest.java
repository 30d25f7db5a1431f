package com.samsung.android.sm.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.lool.StartProgram;
import com.samsung.android.sm.core.data.PkgUid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SecurityAnimUninstallActivityTest {

    @Test
    public void theUninstallScreenRemovesEachThreatAndClosesOnceItIsGone() {
        Application app = RuntimeEnvironment.getApplication();
        StartProgram.giveDeviceData();
        ArrayList<PkgUid> threats = new ArrayList<>();
        threats.add(new PkgUid("com.example.harmful", 0));
        Intent start = new Intent(app, SecurityAnimUninstallActivity.class)
                .putParcelableArrayListExtra("unInstallPackageList", threats);
        assertNotNull(app.getPackageManager().resolveActivity(start, 0));

        SecurityAnimUninstallActivity page = Robolectric.buildActivity(SecurityAnimUninstallActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        try (Cursor asked = app.getContentResolver().query(
                Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/uninstall"), null, null, null, null)) {
            assertTrue(asked.moveToFirst());
            assertEquals("com.example.harmful", asked.getString(0));
            assertEquals(1, asked.getCount());
        }
        assertFalse(page.isFinishing());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.harmful")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(page.isFinishing());
    }
}
