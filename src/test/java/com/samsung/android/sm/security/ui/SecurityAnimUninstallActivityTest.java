package com.samsung.android.sm.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.sm.core.data.PkgUid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecurityAnimUninstallActivityTest {

    /** The security engine's side: records the uninstall requests it is given. */
    public static class EngineProvider extends ContentProvider {
        static final List<Uri> uninstalls = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        @Override public int delete(Uri uri, String s, String[] a) {
            uninstalls.add(uri);
            return 1;
        }
    }

    @Test
    public void theUninstallScreenRemovesEachThreatAndClosesOnceItIsGone() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(EngineProvider.class).create("com.samsung.android.sm.security.devicesecurityprovider");
        ArrayList<PkgUid> threats = new ArrayList<>();
        threats.add(new PkgUid("com.example.harmful", 0));
        Intent start = new Intent(app, SecurityAnimUninstallActivity.class)
                .putParcelableArrayListExtra("unInstallPackageList", threats);
        assertNotNull(app.getPackageManager().resolveActivity(start, 0));

        SecurityAnimUninstallActivity page = Robolectric.buildActivity(SecurityAnimUninstallActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Collections.singletonList(Uri.parse(
                "content://com.samsung.android.sm.security.devicesecurityprovider/uninstall/package/com.example.harmful")),
                EngineProvider.uninstalls);
        assertFalse(page.isFinishing());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.harmful")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(page.isFinishing());
    }
}
