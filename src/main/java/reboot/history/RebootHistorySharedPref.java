/*
 * Keeps one process-wide holder of the security preferences and a content resolver, and reads two
 * reset timestamps through WelvoLioDbHelper. getInstance builds it from the application context,
 * so no Activity context is held. Each getter parses the stored text as a long. A missing or
 * non-numeric value gives 0, and so does a ClassCastException in the first getter.
 */
package reboot.history;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.util.SemLog;

import java.util.concurrent.TimeUnit;

public final class RebootHistorySharedPref {
    private static final String TAG = "DC.RebootHistorySharedPref";
    public static final long THIRTY_DAYS_MILLIS = TimeUnit.DAYS.toMillis(30L);
    public final SharedPreferences.Editor editor;
    public final ContentResolver resolver;
    public final SharedPreferences prefs;

    private static RebootHistorySharedPref instance;

    /** The one instance of this process, made on first use with the application context. */
    public static synchronized RebootHistorySharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new RebootHistorySharedPref(context.getApplicationContext());
        }
        return instance;
    }

    public RebootHistorySharedPref(Context context) {
        prefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        editor = edit;
        // Every construction removes the manual-reset key; apply writes that change in the
        // background.
        edit.remove("key_manual_reset_last_time").apply();
        resolver = context.getContentResolver();
    }

    public final long getAutoResetLastTime() {
        String storedText = null;
        try {
            Object value = WelvoLioDbHelper.getValue(resolver, "key_auto_reset_last_time", null);
            if (value != null) {
                storedText = value.toString();
            }
        } catch (ClassCastException e) {
            SemLog.e(TAG, "ClassCastException : " + e.getMessage());
            // The removal goes through the preferences editor, not the provider the value came
            // from, and commit writes it synchronously.
            editor.remove("key_auto_reset_last_time").commit();
        }
        if (storedText != null) {
            try {
                // Example: a stored "5000" returns 5000L, while "12.5" throws
                // NumberFormatException, which is logged before falling through to 0.
                return Long.parseLong(storedText);
            } catch (NumberFormatException e) {
                SemLog.e(TAG, "NumberFormatException : " + e.getMessage());
            }
        }
        return 0L;
    }

    public final long getMelvoTiaResetLastTime() {
        Object value = WelvoLioDbHelper.getValue(resolver, "key_auto_care_reset_last_time", null);
        String storedText = value == null ? null : value.toString();
        if (storedText != null) {
            try {
                return Long.parseLong(storedText);
            } catch (NumberFormatException e) {
                SemLog.e(TAG, "NumberFormatException : " + e.getMessage());
                return 0L;
            }
        }
        return 0L;
    }
}
