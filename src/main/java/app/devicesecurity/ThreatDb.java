/*
 * Reads the threat and AASA tables of the device-security provider. The count methods return the
 * cursor's row count, and the list methods turn each row's package_name into a PkgUid paired with
 * the current user id. A null cursor gives 0 or an empty list, because try-with-resources skips
 * close on a null resource. The counts catch only SQLiteFullException and then return 0. The list
 * methods catch nothing, so query errors reach the caller.
 */
package app.devicesecurity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;

import app.compat.GlobalCompat;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public final class ThreatDb {
  public final Context context;

  public ThreatDb(final Context ctx) {
    this.context = ctx;
  }

  public final int getMalwareCount() {
    int malwareCount = 0;
    try (final Cursor cursor = this.context.getContentResolver().query(SecurityUris.threatUri, null, null, null, null)){
      if (cursor != null) {
        malwareCount = cursor.getCount();
      }
    } catch (SQLiteFullException e) {
      SemLog.e("SecurityAppThreatDB", "Full exception while query mal" + e.getMessage());
    }
    return malwareCount;
  }

  /**
   * Returns a raw ArrayList of PkgUid, one per threat row in cursor order, with duplicates kept.
   */
  public final ArrayList getMalwarePackages() {
    final ArrayList result = new ArrayList();
    try (final Cursor query = this.context.getContentResolver().query(SecurityUris.threatUri, null, null, null, null)){
      if (query != null) {
        while (query.moveToNext()) {
            String packageName = query.getString(query.getColumnIndex("package_name"));
          result.add(new PkgUid(packageName, GlobalCompat.getMyUserId()));
        }
      }
    }
    return result;
  }

  public final int getAasaCount() {
    int aasaCount = 0;
    try (final Cursor aasaCursor = this.context.getContentResolver().query(SecurityUris.aasaUri, null, null,null, null)) {
      if (aasaCursor != null) {
        aasaCount = aasaCursor.getCount();
      }
    } catch (SQLiteFullException e) {
      SemLog.e("SecurityAppThreatDB", "Full exception while query Aasa" + e.getMessage());
    }
    return aasaCount;
  }

  /**
   * Same as getMalwarePackages but over the AASA table.
   */
  public final ArrayList getAasaPackages() {
    final ArrayList list = new ArrayList();
    try (final Cursor cursor = this.context.getContentResolver().query(SecurityUris.aasaUri,null, null, null, null)){
      if (cursor != null) {
        while (cursor.moveToNext()) {
            String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
          list.add(new PkgUid(packageName, GlobalCompat.getMyUserId()));
        }
      }
    }
    return list;
  }
}
