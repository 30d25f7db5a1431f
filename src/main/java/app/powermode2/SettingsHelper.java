/*
 * Reads and writes Android Global, System and Secure settings through one ContentResolver. Several
 * keys hold comma-separated per-mode values: mode 0 maps to slot 3, mode 2 to slot 1, mode 3 to
 * slot 2, and any other mode, including 1, to slot 0. Strings are built with Arrays.toString and
 * then stripped of brackets and spaces.
 */
package app.powermode2;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.samsung.android.util.SemLog;

import java.util.Arrays;

import app.settings.advanced.TextLogger;

public class SettingsHelper {
    private static final String TAG = "SettingsHelperUtils";

    /**
     * Set by the Context constructor. The no-argument constructor leaves it null, so it must be
     * assigned before any instance method runs.
     */
    public ContentResolver resolver;

    public SettingsHelper(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Entries are placed by their mapped slot, not by key order. For example, {0:5, 1:1, 2:7, 3:9}
     * becomes slots [1, 7, 9, 5] and the string "1,7,9,5".
     */
    public static String toSettingsString(SparseIntArray values) {
        int index;
        String[] parts = new String[values.size()];
        for (int i = 0; i < values.size(); i++) {
            int mode = values.keyAt(i);
            int value = values.get(mode);
            // Maps a mode to its slot in the comma-separated value
            if (mode == 0) {
                index = 3;
            } else if (mode == 2) {
                index = 1;
            } else {
                index = mode != 3 ? 0 : 2;
            }
            parts[index] = Integer.toString(value);
        }
        return cleanSettingsString(Arrays.toString(parts));
    }

    /**
     * Removes every space, not only the separators Arrays.toString adds.
     */
    public static String cleanSettingsString(String text) {
        return text.replace("[", "").replace("]", "").replace(" ", "").trim();
    }

    /**
     * Returns -1 when the value is missing, has no comma, splits into fewer than two parts, the
     * mode is negative, or the mapped slot is past the end. Example: "1,0,-1,2" with mode 0 reads
     * slot 3 and gives 2, while "1,0" with mode 3 wants slot 2 and gives -1. A non-numeric part
     * throws NumberFormatException.
     */
    public final int getModeSettingValue(int mode, String key) {
        String value = Settings.Global.getString(this.resolver, key);
        SemLog.d(TAG, "tag : " + key + ", mode : " + mode + ", settingsValueString : " + value);
        if (value == null || TextUtils.isEmpty(value) || !value.contains(",")) {
            SemLog.e(TAG, "error in getGlobalSettingsStringValue with this settingsValueString :" + value);
            return -1;
        }
        String[] parts = value.split(",");
        if (parts.length <= 1) {
            SemLog.e(TAG, "length error");
            return -1;
        }
        int index = mode != 0 ? mode != 2 ? mode != 3 ? 0 : 2 : 1 : 3;
        if (mode < 0 || index >= parts.length) {
            SemLog.i(TAG, "index or mode is not proper");
            return -1;
        }
        return Integer.valueOf(parts[index].trim()).intValue();
    }

    /**
     * Missing keys read as -1 here and in the other getInt helpers.
     */
    public final int getSystemInt(String key) {
        return Settings.System.getInt(this.resolver, key, -1);
    }

    public final void putGlobalInt(int value, String key) {
        Settings.Global.putInt(this.resolver, key, value);
    }

    /**
     * A missing value starts as "0,0,0,0". A stored value without exactly four parts is widened to
     * four slots: empty parts stay "0", a two-part value gets "-1" in slot 2, and slot 3 takes
     * lastValue. The mode's slot is written last, so it overrides lastValue for mode 0. Example:
     * "1,0", mode 2, value 5, lastValue 3 becomes "1,5,-1,3".
     */
    public final void putModeSettingValue(int value, int mode, int lastValue, String key) {
        ContentResolver contentResolver = this.resolver;
        String current = "0,0,0,0";
        String stored = Settings.Global.getString(contentResolver, key);
        if (stored != null) {
            current = stored;
        }
        int index = mode != 0 ? mode != 2 ? mode != 3 ? 0 : 2 : 1 : 3;
        String[] values = new String[4];
        Arrays.fill(values, "0");
        String[] parts = cleanSettingsString(current).trim().split(",");
        if (parts.length != 4) {
            // Expand an older shorter value to four slots
            for (int i = 0; i < parts.length; i++) {
                if (parts[i] != null && !parts[i].isEmpty()) {
                    values[i] = parts[i];
                }
            }
            if (parts.length == 2) {
                values[2] = "-1";
            }
            values[3] = "" + lastValue;
        } else {
            values = parts;
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = (index == i ? Integer.toString(value) : values[i]).trim();
        }
        SemLog.d(TAG, "makeAsSettingsValue : " + cleanSettingsString(Arrays.toString(values)));
        String valueString = cleanSettingsString(Arrays.toString(values));
        SemLog.d(TAG, "putGlobalSettingsStringValue :: tag : " + key + " value : " + value + " mode : " + mode + " valueString : " + valueString);
        Settings.Global.putString(this.resolver, key, valueString);
    }

    /**
     * Replaces only slot 0 and keeps the others, whatever their count. A missing value starts as
     * "0,0", so 4 gives "4,0" and an existing "2,7" gives "4,7".
     */
    public final void updateModeValue(int value, String key) {
        ContentResolver contentResolver = this.resolver;
        String current = Settings.Global.getString(contentResolver, key);
        if (current == null) {
            Log.d(TAG, "setting value is null, get initial value : 0,0");
            current = "0,0";
        }
        SemLog.d(TAG, "settingsValue : " + current);
        String[] parts = cleanSettingsString(current).trim().split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = (i == 0 ? Integer.toString(value) : parts[i]).trim();
        }
        SemLog.d(TAG, "makeAsSettingsValue, tag : " + key + ", " + cleanSettingsString(Arrays.toString(parts)));
        String valueString = cleanSettingsString(Arrays.toString(parts));
        SemLog.d(TAG, "putGlobalSettingsStringValue :: tag : " + key + " value : " + value + " mode : 1 valueString : " + valueString);
        Settings.Global.putString(contentResolver, key, valueString);
    }

    /**
     * The stored string follows the slot mapping of toSettingsString.
     */
    public final void putSparseArray(String key, SparseIntArray values) {
        String settingsString = toSettingsString(values);
        TextLogger.logWithText("putGlobalSettingsStringValue :: tag :  valueString : ", settingsString, TAG);
        Settings.Global.putString(this.resolver, key, settingsString);
    }

    /**
     * Failures are logged and swallowed here, unlike the other put methods, which let exceptions
     * reach the caller.
     */
    public final void putSystemInt(int value, String key) {
        try {
            SemLog.d(TAG, "putSystemSettingsValue :: tag :  value : " + value);
            Settings.System.putInt(this.resolver, key, value);
        } catch (Exception e) {
            SemLog.e(TAG, "Failed to set ".concat(key), e);
        }
    }

    public final int getGlobalInt(String key) {
        return Settings.Global.getInt(this.resolver, key, -1);
    }

    public final int getSecureInt(String key) {
        return Settings.Secure.getInt(this.resolver, key, -1);
    }

    public final void putSecureInt(int value, String key) {
        Settings.Secure.putInt(this.resolver, key, value);
    }

    /**
     * Leaves resolver null; see the field for the required assignment.
     */
    public SettingsHelper() {}
}
