/*
 * Keeps three integer slots as one comma-separated string in the scpm_restart secure setting. The
 * constructor calls initDbIfNeeded, so a missing or malformed value starts out as "0,0,0". getData
 * and setData then read the string through getRestartDbValues, split it, and work on one slot by
 * index. Errors in reading, writing or resetting are logged and turned into a default value or a
 * reset rather than thrown.
 */
package app.restart;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.util.SemLog;

public final class RestartSettingsDatabase {
    public final Context context;

    public RestartSettingsDatabase(Context context) {
        this.context = context;
        initDbIfNeeded();
    }

    /**
     * Returns the given slot, or defaultValue when there aren't exactly three parts, the slot is
     * empty, or parsing fails. For example, "0,1,0" with slot 1 gives 1. A slot outside 0..2 is
     * caught and gives defaultValue.
     */
    public final int getData(int slot, int defaultValue) {
        try {
            // On failure getRestartDbValues returns an empty array, which fails the length check
            // and yields defaultValue.
            String[] restartDbValues = getRestartDbValues();
            if (restartDbValues.length == 3) {
                String slotValue = restartDbValues[slot];
                if (slotValue != null && !slotValue.isEmpty()) {
                    // Text such as "a" makes Integer.parseInt throw NumberFormatException, which
                    // the catch below turns into defaultValue.
                    return Integer.parseInt(restartDbValues[slot]);
                }
                return defaultValue;
            }
            return defaultValue;
        } catch (Exception e) {
            Log.e("ScpmRestartSettingsDatabase", "getData error", e);
            return defaultValue;
        }
    }

    public final String[] getRestartDbValues() {
        Context context = this.context;
        try {
            String string = Settings.Secure.getString(context.getContentResolver(), "scpm_restart");
            SemLog.d("ScpmRestartSettingsDatabase", "getKeyScpmRestartDb restartDb:" + string);
            // A null means the setting is absent. After initializing, the second read normally
            // gives "0,0,0".
            if (string == null) {
                initDbIfNeeded();
                string = Settings.Secure.getString(context.getContentResolver(), "scpm_restart");
            }
            // If the second read is still null, split throws and the catch returns an empty array.
            // split also drops trailing empty parts, so "0,1," yields two parts, not three.
            return string.split(",");
        } catch (Exception e) {
            Log.e("ScpmRestartSettingsDatabase", "getKeyScpmRestartDb error", e);
            return new String[0];
        }
    }

    // Resets the stored value to "0,0,0" unless it holds three integers
    public final void initDbIfNeeded() {
        boolean firstParsed;
        Context context = this.context;
        try {
            String string = Settings.Secure.getString(context.getContentResolver(), "scpm_restart");
            if (string == null) {
                setRestartDb("0,0,0");
                return;
            }
            String[] split = string.split(",");
            // A wrong part count resets the value, but the checks below still run on the old
            // parts. With fewer than three parts, split[1] or split[2] throws
            // ArrayIndexOutOfBoundsException, and the outer catch resets again.
            if (split.length != 3) {
                setRestartDb("0,0,0");
            }
            try {
                // Only NullPointerException is caught here. A non-numeric part throws
                // NumberFormatException, which reaches the outer catch and also resets the value.
                Integer.parseInt(split[0]);
                firstParsed = true;
            } catch (NullPointerException ignored) {
                firstParsed = false;
            }
            if (firstParsed) {
                boolean secondParsed;
                try {
                    Integer.parseInt(split[1]);
                    secondParsed = true;
                } catch (NullPointerException ignored) {
                    secondParsed = false;
                }
                if (secondParsed) {
                    boolean thirdParsed;
                    try {
                        Integer.parseInt(split[2]);
                        thirdParsed = true;
                    } catch (NullPointerException ignored) {
                        thirdParsed = false;
                    }
                    if (thirdParsed) {
                        return;
                    }
                }
            }
            // Reached when one of the parse flags came out false.
            setRestartDb("0,0,0");
        } catch (Exception e) {
            Log.w("ScpmRestartSettingsDatabase", "error", e);
            setRestartDb("0,0,0");
        }
    }

    /**
     * Rewrites the slot only when it already holds a non-empty value, so setData(1, 1) turns "0,0,0"
     * into "0,1,0". Any failure resets all slots to 0.
     */
    public final void setData(int slot, int value) {
        SemLog.d("ScpmRestartSettingsDatabase", "setData key:" + slot + ", value:" + value);
        try {
            String[] restartDbValues = getRestartDbValues();
            // When the stored value doesn't split into three parts, nothing is written and no
            // reset happens.
            if (restartDbValues.length == 3) {
                String slotValue = restartDbValues[slot];
                if (slotValue != null && !slotValue.isEmpty()) {
                    restartDbValues[slot] = String.valueOf(value);
                    // The parts are joined back in order, so the other two slots keep their text
                    // unchanged.
                    setRestartDb(restartDbValues[0] + "," + restartDbValues[1] + "," + restartDbValues[2]);
                }
            }
        } catch (Exception e) {
            Log.e("ScpmRestartSettingsDatabase", "setData error", e);
            setRestartDb("0,0,0");
        }
    }

    public final void setRestartDb(String value) {
        Context context = this.context;
        try {
            SemLog.d("ScpmRestartSettingsDatabase", "setKeyScpmRestartDb value:" + value);
            // A failed write, such as a SecurityException when WRITE_SECURE_SETTINGS is not
            // granted, is only logged, so callers can't tell it happened.
            Settings.Secure.putString(context.getContentResolver(), "scpm_restart", value);
        } catch (Exception e) {
            Log.e("ScpmRestartSettingsDatabase", "setKeyScpmRestartDb error", e);
        }
    }
}
