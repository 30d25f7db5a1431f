/*
 * Reads the aasa and threat tables of the security provider, either counting their rows or turning
 * each row's package_name into a PkgUid paired with the current user id. The two pairs of methods
 * mirror each other and differ only in the URI queried and the log text. Each call opens its own
 * cursor and closes it through try-with-resources.
 */
package app.devicesecurity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import com.samsung.android.sm.base.util.UserIdProvider;

public final class SecurityAppThreatDb {
    public final Context context;

    public SecurityAppThreatDb(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 when the cursor is null or the provider throws SQLiteFullException, which is only
     * logged; other exceptions reach the caller.
     */
    public int getAasaCount() {
        int count = 0;
        try (Cursor cursor = this.context.getContentResolver().query(DeviceSecurityUris.aasaUri, null, null, null, null)) {
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (SQLiteFullException e) {
            SemLog.e("SecurityAppThreatDB", "Full exception while query Aasa" + e.getMessage());
        }

        return count;
    }

    /**
     * Returns an empty list when the cursor is null or has no rows. The id paired with each
     * package comes from UserIdProvider, looked up again for each row rather than read from the
     * cursor.
     */
    public ArrayList getAasaPackages() {
        ArrayList ret = new ArrayList();
        try (Cursor cursor = this.context.getContentResolver().query(DeviceSecurityUris.aasaUri, null, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String pkgName = cursor.getString(cursor.getColumnIndex("package_name"));
                    int uid = UserIdProvider.getCurrentUserId();
                    PkgUid pkgUid = new PkgUid(pkgName, uid);
                    ret.add(pkgUid);
                }
            }
        }

        return ret;
    }

    /**
     * Counts rows of the threat table with the same null and SQLiteFullException handling as
     * getAasaCount.
     */
    public int getThreatCount() {
        int count = 0;
        try (Cursor cursor = this.context.getContentResolver().query(DeviceSecurityUris.threatUri, null, null, null, null)) {
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (SQLiteFullException e) {
            SemLog.e("SecurityAppThreatDB", "Full exception while query mal" + e.getMessage());
        }

        return count;
    }

    /**
     * Builds PkgUid entries from the threat table, with the same current-user pairing as
     * getAasaPackages.
     */
    public ArrayList getThreatPackages() {
        ArrayList ret = new ArrayList();
        try (Cursor cursor = this.context.getContentResolver().query(DeviceSecurityUris.threatUri, null, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String pkgName = cursor.getString(cursor.getColumnIndex("package_name"));
                    int uid = UserIdProvider.getCurrentUserId();
                    PkgUid pkgUid = new PkgUid(pkgName, uid);
                    ret.add(pkgUid);
                }
            }
        }

        return ret;
    }
}
