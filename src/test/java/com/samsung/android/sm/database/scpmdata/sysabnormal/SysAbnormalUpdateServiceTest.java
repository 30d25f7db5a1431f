package com.samsung.android.sm.database.scpmdata.sysabnormal;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.samsung.android.sm.QueryProvider;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SysAbnormalUpdateServiceTest {

    /** The SCPM policy provider, serving two system-abnormal rows. */
    public static class PolicyProvider extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"item", "category", "data1", "data2", "data3", "data4", "data5"});
            cursor.addRow(new Object[]{"warn", "1", "100", "com.example.first", "day", "3", "count"});
            cursor.addRow(new Object[]{"warn", "2", "200", "com.example.second", "week", "1", "count"});
            return cursor;
        }
    }

    /** A server version newer than the applied one stores the policy rows and the new version. */
    @Test
    public void newerServerVersionStoresThePolicyRows() {
        Application app = RuntimeEnvironment.getApplication();
        applyServerVersion5(app);

        assertEquals("5", app.getSharedPreferences("scpm_data", Context.MODE_PRIVATE).getString("sysabnormalVer", null));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("sysabnormal.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = db.query("sys_abnormal", new String[]{"package_name"}, null, null, null, null, "category")) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("com.example.first", rows.getString(0));
        } finally {
            db.close();
        }
    }

    /** The policy provider, with no rows to give for now. */
    public static class SilentPolicyProvider extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }
    }

    /** A newer server version whose rows can't be read keeps the applied policy rows and version, so the update is tried again. */
    @Test
    public void unreadableServerRowsKeepTheAppliedPolicy() {
        Application app = RuntimeEnvironment.getApplication();
        applyServerVersion5(app);

        QueryProvider.install(SilentPolicyProvider.class, "com.samsung.android.sm.policy");
        app.getSharedPreferences("scpm_data", Context.MODE_PRIVATE).edit().putString("dmtsysabnormal", "6").commit();
        update();

        assertEquals("5", app.getSharedPreferences("scpm_data", Context.MODE_PRIVATE).getString("sysabnormalVer", null));
        assertEquals(Set.of("com.example.first", "com.example.second"), new HashSet<>(new SysAbnormalDataSaver(app).getPackageNames()));
    }

    /** Version 3 is applied and the server offers version 5 with PolicyProvider's two rows: the update runs. */
    private static void applyServerVersion5(Application app) {
        QueryProvider.install(PolicyProvider.class, "com.samsung.android.sm.policy");
        app.getSharedPreferences("scpm_data", Context.MODE_PRIVATE).edit()
                .putString("sysabnormalVer", "3").putString("dmtsysabnormal", "5").commit();
        update();
    }

    /** The service handles the update action. */
    private static void update() {
        Robolectric.buildIntentService(SysAbnormalUpdateService.class)
                .create().get().onHandleIntent(new android.content.Intent("com.samsung.android.sm.action.UPDATE_SYS_ABNORMAL"));
    }
}
