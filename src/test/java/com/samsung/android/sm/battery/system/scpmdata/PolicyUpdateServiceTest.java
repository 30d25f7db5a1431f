package com.samsung.android.sm.battery.system.scpmdata;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolicyUpdateServiceTest {

    /** The policy provider, serving one policy item. */
    public static class PolicyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"item", "data1"});
            cursor.addRow(new Object[]{"battery", "1"});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** With the policy provider present, the daily sync request reads the policy and records when. */
    @Test
    public void updateRequestReadsThePolicy() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.samsung.android.sm.policy";
        info.name = PolicyProvider.class.getName();
        info.packageName = app.getPackageName();
        Robolectric.buildContentProvider(PolicyProvider.class).create(info);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);

        PolicyUpdateService service = Robolectric.buildService(PolicyUpdateService.class).create().get();
        service.onHandleIntent(new Intent("com.samsung.android.sm.action.UPDATE_SYNC"));

        String recorded = null;
        for (int i = 0; i < 50 && recorded == null; i++) {
            Thread.sleep(100);
            recorded = app.getSharedPreferences("scpm_data", Context.MODE_PRIVATE).getString("policyUpdateTime", null);
        }
        assertNotEquals(null, recorded);
    }
}
