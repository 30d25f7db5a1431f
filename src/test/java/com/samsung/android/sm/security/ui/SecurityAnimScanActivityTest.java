package com.samsung.android.sm.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SecurityAnimScanActivityTest {

    /** The security engine's side: the user has allowed its use. */
    public static class EngineProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[]{"value"});
            if ("permission_function_usage".equals(uri.getLastPathSegment())) rows.addRow(new Object[]{"true"});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void aSecurityOptimizeRequestOpensTheScanScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(EngineProvider.class).create("com.samsung.android.sm.security.devicesecurityprovider");
        Intent start = new Intent("com.samsung.android.sm.ACTION_SECURITY").setPackage(app.getPackageName())
                .putExtra("security optimize", true);

        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult scan = shadowOf(security).getNextStartedActivityForResult();
        assertNotNull(scan);
        assertEquals(SecurityAnimScanActivity.class.getName(),
                app.getPackageManager().resolveActivity(scan.intent, 0).activityInfo.name);
        SecurityAnimScanActivity page = Robolectric.buildActivity(SecurityAnimScanActivity.class, scan.intent).setup().get();
        assertEquals(app.getString(R.string.title_security), page.getTitle().toString());
    }
}
