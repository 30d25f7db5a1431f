package app.format;

import android.content.ComponentName;
import android.content.Context;
import android.service.quicksettings.TileService;
import android.util.Log;

import com.samsung.android.lool.R;

import java.text.DecimalFormat;

/**
 * Size texts of the dashboard items (storage and memory, in units that step by 1000) and the
 * refresh of a setting's quick-settings tile after the setting changed.
 */
public final class GradientHelper {
    private static final int[] UNIT_LABELS = {
            R.string.string_byte, R.string.string_kb, R.string.string_mb, R.string.string_gb, R.string.string_tb
    };

    private GradientHelper() {
    }

    /** The unit to show a size in: 0 bytes, 1 KB, 2 MB, 3 GB, 4 TB (zero shows in MB). */
    public static int getStorageUnit(long bytes) {
        if (bytes != 0L) {
            if (bytes < 1000L) {
                return 0;
            }
            if (bytes < 1000000L) {
                return 1;
            }
            if (bytes >= 1000000000L) {
                return bytes < 1000000000000L ? 3 : 4;
            }
        }
        return 2;
    }

    /** [bytes] in the given unit with its label, such as "75.3 GB". */
    public static String formatStorageSize(Context context, int unit, long bytes) {
        double value = bytes;
        for (int i = 0; i < unit; i++) {
            value /= 1000.0d;
        }
        String number = new DecimalFormat("#.#").format(value);
        return context.getString(UNIT_LABELS[Math.max(0, Math.min(unit, UNIT_LABELS.length - 1))], number);
    }

    /** A storage size in decimal units with two decimals: 1500000 gives "1.50 MB", 999 gives "999 B". */
    public static String formatStorageSize(long bytes) {
        if (bytes >= 1000000000L) {
            return String.format("%.2f GB", bytes / 1.0E9);
        } else if (bytes >= 1000000L) {
            return String.format("%.2f MB", bytes / 1000000.0);
        } else if (bytes >= 1000L) {
            return String.format("%.2f KB", bytes / 1000.0);
        }
        return bytes + " B";
    }

    /** A memory size in the unit that fits it, such as "5.2 GB". */
    public static String formatMemorySize(Context context, long bytes) {
        return formatStorageSize(context, getStorageUnit(bytes), bytes);
    }

    /** Asks the quick-settings tile of the setting [key] to refresh its state. */
    public static void updateSettingState(Context context, String key) {
        String className;
        switch (key) {
            case "protect_battery":
                className = "com.samsung.android.sm.battery.ui.setting.tile.JalviBexTile";
                break;
            case "performance_optimization":
                className = "com.samsung.android.sm.perfopt.PerfOptTile";
                break;
            case "processing_speed":
                className = "com.samsung.android.sm.enhancedcpu.ProcessingSpeedTile";
                break;
            case "power_mode":
                className = "com.samsung.android.sm.battery.ui.mode.BatteryModeTile";
                break;
            case "enhanced_cpu":
                className = "com.samsung.android.sm.enhancedcpu.EnhancedCpuTile";
                break;
            default:
                Log.w("Dc.TileUtils", "Invalid request:" + key);
                return;
        }
        try {
            TileService.requestListeningState(context, new ComponentName(context.getPackageName(), className));
        } catch (RuntimeException e) {
            Log.e("Dc.TileUtils", "Failed to request listening state for " + key, e);
        }
    }
}
