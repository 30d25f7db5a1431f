/*
 * Marks the EULA notification as decided by storing the text "true" under a fixed key in the
 * preference table, updating the existing row or inserting one when none was updated.
 */
package app.devicesecurity;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.samsung.android.util.SemLog;

public final class EulaPreferenceWriter {
    /**
     * Callers assign this directly, and setUserDecided dereferences it, so it must be set first.
     */
    public Context context;

    public void setUserDecided() {
        Context c = this.context;
        ContentValues values = new ContentValues();
        String key = "eula_notification_userdecided";
        values.put("key", key);
        values.put("value", Boolean.toString(true));

        try {
            int result = c.getContentResolver().update(Uri.withAppendedPath(DeviceSecurityUris.preferenceUri, key), values, null, null);
            // No existing row was updated, so insert a new one
            if (result <= 0) {
                values.put("key", key);
                c.getContentResolver().insert(DeviceSecurityUris.preferenceUri, values);
            }
        } catch (Exception e) {
            SemLog.e("PreferenceData", "Exception occur", e);
        }

    }
}
