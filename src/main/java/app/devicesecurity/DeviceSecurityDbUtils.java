/*
 * Reads and writes single key/value rows in the preference table of a content provider, and opens
 * screens based on those values. getValue queries the preference URI with the key added as a path
 * segment and returns the "value" column of the first row. putValue updates that same per-key URI
 * and inserts into the base URI when no row changed. openUrlFromValue reads a URL through
 * getValue, and both launch methods start their intent only when the held context is an Activity.
 */
package app.devicesecurity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.analytics.util.AppUtils;

public final class DeviceSecurityDbUtils {
    public final Context context;
    public final Uri preferenceUri;
    public final String preferenceUriString;

    public DeviceSecurityDbUtils(Context context) {
        this.context = context;
        preferenceUri = DeviceSecurityUris.preferenceUri;
        // Kept as text so each call can build the per-key URI by concatenation: key "k" gives the
        // preference URI followed by "/k".
        preferenceUriString = String.valueOf(preferenceUri);
    }

    public String getValue(String key) {
        String res = null;
        // The result stays null when the cursor is null or empty, or when the query throws; the
        // exception is only logged, never rethrown.
        try (Cursor cursor = this.context.getContentResolver().query(Uri.parse(preferenceUriString + "/" + key), null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                res = cursor.getString(cursor.getColumnIndex("value"));
            }
            SemLog.d("DeviceSecurityDbUtils", "key = " + key + ". value = " + res);
        } catch (Exception e) {
            Log.w("DeviceSecurityDbUtils", "err ", e);
        }

        return res;
    }

    public void putValue(String key, String value) {
        Context c = this.context;
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);

        try {
            // update returns how many rows changed, so 0 means the key had no row yet and the
            // insert below creates it.
            int result = c.getContentResolver().update(Uri.parse(preferenceUriString + "/" + key), values, null, null);
            // No existing row was updated, so insert a new one
            if (result <= 0) {
                values.put("key", key);
                c.getContentResolver().insert(preferenceUri, values);
            }

            SemLog.d("DeviceSecurityDbUtils", "key = " + key + ". value = " + value);
        } catch (Exception e) {
            Log.w("DeviceSecurityDbUtils", "err", e);
        }

    }

    /**
     * The argument is a preference key, not a URL: the URL is the stored value, and a key with no
     * value opens nothing.
     */
    public void openUrlFromValue(String url) {
        String privacyPolicyUrl = this.getValue(url);
        if (privacyPolicyUrl != null) {
            Intent browserIntent = new Intent();
            browserIntent.setAction("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(privacyPolicyUrl));
            // Starting needs an Activity; with any other context the intent is built and then
            // dropped.
            if (this.context instanceof Activity) {
                AppUtils.startActivityMaybeEmbedded((Activity)this.context, browserIntent);
            }
        }

    }

    public void openEulaActivity(String key) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.sm.devicesecurity", "com.samsung.android.sm.devicesecurity.ui.EulaActivity"));
        intent.setPackage("com.samsung.android.sm.devicesecurity");
        intent.putExtra("key", key);
        if (this.context instanceof Activity) {
            AppUtils.startActivityMaybeEmbedded((Activity)this.context, intent);
        }

    }
}
