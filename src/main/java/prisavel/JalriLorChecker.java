/*
 * Static helpers for the RAM expansion settings: they read the size list and the current size from
 * Settings.Global, format the current size for display, and store the previous size in
 * Settings.System. Missing or malformed values lead to null, 0 or a log entry instead of an
 * exception thrown to the caller.
 */
package prisavel;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.Locale;

public abstract class JalriLorChecker {
    /**
     * Returns the comma-separated value split into strings, or null unless at least two parts
     * remain. For example, "4096,8192" gives two entries. "4096," gives only one because split
     * drops trailing empty strings, so it returns null.
     */
    public static String[] getExpandSizeList(Context context) {
        String settingsValue = Settings.Global.getString(context.getContentResolver(), "ram_expand_size_list");
        if (settingsValue != null && !TextUtils.isEmpty(settingsValue) && settingsValue.contains(",")) {
            String[] sizes = settingsValue.split(",");
            if (sizes.length > 1) {
                return sizes;
            }
            Log.e("RAM.PrisaVelUtils", "error in getGlobalSettingsStringValue with size 0 :".concat(settingsValue));
            return null;
        }
        Log.e("RAM.PrisaVelUtils", "error in getGlobalSettingsStringValue with this settingsValueString :" + settingsValue);
        return null;
    }

    public static int getExpandSize(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "ram_expand_size", 0);
    }

    public static String getExpandSizeText(Context context) {
        int expandSize = getExpandSize(context);
        // 0, which is also the default when the setting is missing, is shown as the off status.
        if (expandSize == 0) {
            return context.getString(R.string.status_off);
        }
        // Sizes are treated as megabytes. 4096 is shown through the GB string as 4, and 1536 also
        // as 1 because integer division drops the remainder. 512 goes through the MB string as
        // 512.
        if (expandSize >= 1024) {
            int sizeInGb = expandSize / 1024;
            return context.getString(R.string.string_gb, String.format(Locale.getDefault(), "%d", Integer.valueOf(sizeInGb)));
        }
        return context.getString(R.string.string_mb, String.format(Locale.getDefault(), "%d", Integer.valueOf(expandSize)));
    }

    /**
     * A failed write is logged and swallowed, so callers get no signal that the value was not
     * stored.
     */
    public static void setPreviousExpandSize(Context context, int expandSize) {
        try {
            Settings.System.putInt(context.getContentResolver(), "previous_ram_expand_size", expandSize);
        } catch (Exception e) {
            SemLog.e("RAM.PrisaVelUtils", "Failed to set PREVIOUS_RAM_EXPAND_SIZE", e);
        }
    }
}
