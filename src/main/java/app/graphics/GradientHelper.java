package app.graphics;

import android.content.Context;

import java.text.DecimalFormat;


/**
 * Small shared helpers: size numbers as the storage API reports them, memory in gigabytes, the
 * ASCII case checks of name mangling, and the refresh of a quick-settings tile after its setting
 * changed (as the dashboard's size and tile helper does them).
 */
public final class GradientHelper {
    private static final long GB_BYTES = 1024L * 1024L * 1024L;

    private GradientHelper() {
    }

    /**
     * The size scaled to its unit (bytes, KB, MB, GB, TB in decimal steps, as the storage unit is
     * chosen) with at most one decimal, without the unit; the caller sends the unit beside it.
     */
    public static String formatSize(long bytes) {
        int unit = app.format.GradientHelper.getStorageUnit(bytes);
        double value = bytes / Math.pow(1000.0d, unit);
        return new DecimalFormat("#.#").format(value);
    }

    /** Whole gigabytes (1024-based) of a byte count, rounded down. */
    public static long toGigabytes(long bytes) {
        return bytes / GB_BYTES;
    }

    /** The tile of the changed setting is asked to refresh its state. */
    public static void notifySettingChanged(Context context, String tileKey) {
        app.format.GradientHelper.updateSettingState(context, tileKey);
    }

    public static void resetPrefs(Context context, String tileKey) {
        notifySettingChanged(context, tileKey);
    }

    /** True when the character at index is an ASCII capital letter. */
    public static boolean isUpperCaseAt(int index, String string) {
        char c = string.charAt(index);
        return 'A' <= c && c <= 'Z';
    }

    /** Lower-cases ASCII letters only, whatever the locale. */
    public static String toLowerCase(String string) {
        StringBuilder sb = new StringBuilder(string.length());
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            sb.append('A' <= c && c <= 'Z' ? (char) (c + ('a' - 'A')) : c);
        }
        return sb.toString();
    }
}
