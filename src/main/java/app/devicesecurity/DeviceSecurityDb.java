/*
 * Reads and writes string key/value rows in a content provider's preference table, and starts
 * screens from those values. getValue queries the preference URI with the key added as an extra
 * path segment and reads the "value" column of the first row. putValue tries an update at that
 * same per-key URI and inserts at the base URI when no row changed. openUrl builds on getValue,
 * and both launchers start an activity only when the held context is an Activity.
 */
package app.devicesecurity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.util.SmUtils;

import com.samsung.android.util.SemLog;

public final class DeviceSecurityDb {
  public final Context context;
  public final Uri providerUri;
  public final String providerUriString;

  public DeviceSecurityDb(final Context ctx) {
    this.context = ctx;
    this.providerUri = SecurityUris.preferenceUri;
    // The string form is kept so per-key URIs can be built by concatenation, e.g. ".../preference"
    // + "/" + key.
    this.providerUriString = String.valueOf(this.providerUri);
  }

  public final String getValue(String key) {
    String value = null;
    // Any exception from the query or the column read is caught and logged, so callers get null
    // rather than a crash.
    try (final Cursor cursor = this.context.getContentResolver().query(Uri.parse(this.providerUriString + "/" + key), null, null, null, null)){
      // Only the first row is read; a null or empty cursor leaves value null.
      if (cursor != null && cursor.moveToNext()) {
        value = cursor.getString(cursor.getColumnIndex("value"));
      }
      SemLog.d("DeviceSecurityDbUtils", "key = " + key + ". value = " + value);
    } catch (Exception e) {
        Log.w("DeviceSecurityDbUtils", "err ", e);
    }
    return value;
  }

  public final void putValue(String key, String value) {

    final ContentValues contentValues = new ContentValues();
    contentValues.put("key", key);
    contentValues.put("value", value);
    try {
      // A result of zero or less means no row exists for the key, so the row is inserted at the
      // base URI with both columns set.
      if (this.context.getContentResolver().update(Uri.parse(this.providerUriString + "/" + key), contentValues, null, null) <= 0) {
          contentValues.put("key", key);
          final ContentResolver contentResolver = this.context.getContentResolver();
        final Uri notExistUri = this.providerUri;
        contentResolver.insert(notExistUri, contentValues);
      }
      SemLog.d("DeviceSecurityDbUtils","key = " + key + ". value = " + value);
    } catch (Exception e) {
        Log.w("DeviceSecurityDbUtils","err", e);
    }
  }

  public final void openUrl(final String key) {
    String url = this.getValue(key);
      // A null value covers both a missing key and a failed query; in either case nothing is
      // launched.
      if (url == null) {
          return;
      }
    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    intent.setData(Uri.parse(url));
    // With a non-Activity context this method silently does nothing.
    if (this.context instanceof Activity) {
      SmUtils.startActivityWithFlags((Activity) this.context, intent);
    }
  }

  public final void openEula(final String key) {
    Intent intent = new Intent();
    // The explicit component and package make the intent resolve only to that EulaActivity, which
    // receives the key as the "key" extra.
    intent.setComponent(new ComponentName("com.samsung.android.sm.devicesecurity", "com.samsung.android.sm.devicesecurity.ui.EulaActivity"));
    intent.setPackage("com.samsung.android.sm.devicesecurity");
    intent.putExtra("key", key);
    if (this.context instanceof Activity) {
       SmUtils.startActivityWithFlags((Activity) this.context, intent);
    }
  }
}
