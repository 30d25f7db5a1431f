package com.samsung.android.sm.battery.system.scpmdata;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.samsung.android.sm.QueryProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolicyUpdateServiceTest {

    /** The policy provider, serving one policy item. */
    public static class PolicyProvider extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"item", "data1"});
            cursor.addRow(new Object[]{"battery", "1"});
            return cursor;
        }
    }

    /** With the policy provider present, the daily sync request reads the policy and records when. */
    @Test
    public void updateRequestReadsThePolicy() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        QueryProvider.install(PolicyProvider.class, "com.samsung.android.sm.policy");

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
