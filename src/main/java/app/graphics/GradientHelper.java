package app.graphics;

import android.content.Context;

import java.text.DecimalFormat;

import app.common.CommonUtils;
import glance.widget.util.WidgetUtils;

/**
 * Small shared helpers: size numbers as the storage API reports them, memory in gigabytes, the
 * ASCII case checks of name mangling, and the refresh of a quick-settings tile after its setting
 * changed.
 */
public final class GradientHelper {
    private static final long GB_BYTES = 1024L * 1024L * 1024L;

    private GradientHelper() {
    }

    /**
     * The size scaled to its unit bucket (CommonUtils.sizeBucket: bytes, KB, MB, GB, TB, decimal
     * steps), with at most two decimals; the caller sends the bucket beside it. 0 gives "0".
     */
    public static String formatSize(long bytes) {
        int bucket = CommonUtils.sizeBucket(bytes);
        double value = bytes / Math.pow(1000.0d, bucket);
        return new DecimalFormat("0.##").format(value);
    }

    /** Whole gigabytes (1024-based) of a byte count, rounded down. */
    public static long toGigabytes(long bytes) {
        return bytes / GB_BYTES;
    }

    /** The tile of the changed setting is asked to refresh its state. */
    public static void notifySettingChanged(Context context, String tileKey) {
        WidgetUtils.requestTileListeningState(context, tileKey);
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
