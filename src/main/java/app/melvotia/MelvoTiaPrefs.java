package app.melvotia;

import android.content.ContentResolver;
import android.content.Context;

/** The auto care records (key/value rows of the auto restart data table), through store. */
public final class MelvoTiaPrefs {
    /** How long auto care records are kept: thirty days, as the reboot history keeps its own. */
    public static final long HISTORY_PERIOD = reboot.history.RebootHistorySharedPref.THIRTY_DAYS_MILLIS;

    public final ContentResolver store;

    public MelvoTiaPrefs(Context context) {
        this.store = context.getContentResolver();
    }

    /** When the last automatic care reset happened (milliseconds since the epoch); 0 when none is stored. */
    public long getLastResetTime() {
        Object value = reboot.history.WelvoLioDbHelper.getValue(store, "key_auto_care_reset_last_time", null);
        try {
            return value == null ? 0L : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** When auto care last cleaned memory (milliseconds since the epoch): the latest of its records; 0 when none is stored. */
    public long getLastCareTime() {
        return reboot.history.WelvoLioDbHelper.getMaxValue(store);
    }
}
