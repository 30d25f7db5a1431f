/*
 * Static helpers over global and system settings: read a comma-separated list of sizes, read the
 * current size with 0 when unset, turn that size into display text, and save a previous size.
 */
package ram;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.Locale;

public abstract class PrisaVelUtils {
    private static final String TAG = "RAM.PrisaVelUtils";

    public static String[] getPrisaVelSizeList(Context context) {
        String settingsValueString = Settings.Global.getString(context.getContentResolver(), "ram_expand_size_list");
        // The string must contain a comma, so a single value such as "4096" is rejected and null
        // is returned; "2048,4096,8192" gives three entries.
        if (settingsValueString != null && !TextUtils.isEmpty(settingsValueString) && settingsValueString.contains(",")) {
            String[] settingValue = settingsValueString.split(",");
            // split drops trailing empty strings, so "4096," yields one entry and returns null,
            // while ",4096" yields two and is returned.
            if (settingValue.length > 1) {
                return settingValue;
            }
            Log.e(TAG, "error in getGlobalSettingsStringValue with size 0 :" + settingsValueString);
            return null;
        }
        Log.e(TAG, "error in getGlobalSettingsStringValue with this settingsValueString :" + settingsValueString);
        return null;
    }

    public static int getPrisaVelSize(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "ram_expand_size", 0);
    }

    public static String getPrisaVelSizeText(Context context) {
        int size = getPrisaVelSize(context);
        if (size == 0) {
            return context.getString(R.string.status_off);
        }
        // The stored size is in MB; show it in GB from 1024 MB on
        if (size >= 1024) {
            // Integer division truncates: 6144 shows as 6 GB and 1536 as 1 GB.
            return context.getString(R.string.string_gb, new Object[]{String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(size / 1024)})});
        }
        return context.getString(R.string.string_mb, new Object[]{String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(size)})});
    }

    public static void setPreviousPrisaVelSize(Context context, int previousPrisaVelSize) {
        // Any exception from the write, such as a SecurityException without permission to write
        // settings, is only logged, so callers get no sign of failure.
        try {
            Settings.System.putInt(context.getContentResolver(), "previous_ram_expand_size", previousPrisaVelSize);
        } catch (Exception e) {
            SemLog.e(TAG, "Failed to set PREVIOUS_RAM_EXPAND_SIZE", e);
        }
    }
}
