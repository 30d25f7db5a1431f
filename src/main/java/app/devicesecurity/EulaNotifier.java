/*
 * Records that the user decided on the EULA notification by storing "true" under a fixed
 * preference key. It follows the same update-then-insert pattern: update at the per-key URI and
 * insert at the base URI if no row changed. The context field must be assigned before the call;
 * otherwise the failure happens inside the try and is only logged.
 */
package app.devicesecurity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.samsung.android.util.SemLog;

public final class EulaNotifier {
  public Context context;

  public final void markEulaDecided() {
    Context context = this.context;
    ContentValues cv = new ContentValues();
    cv.put("key", "eula_notification_userdecided");
    cv.put("value", Boolean.toString(true));
    try {
        ContentResolver contentResolver = context.getContentResolver();
        Uri preferenceUri = SecurityUris.preferenceUri;
        if (contentResolver.update(
                Uri.withAppendedPath(preferenceUri, "eula_notification_userdecided"),
                cv,
                null,
                null)
            <= 0) {
          cv.put("key", "eula_notification_userdecided");
          context.getContentResolver().insert(preferenceUri, cv);
        }
    } catch (Exception e) {
        SemLog.e("PreferenceData", "Exception occur", e);
    }
  }
}
