package gradient;

import android.widget.TextView;

/** The text gradient under the name the progress text uses (app.gradient.GradientHelper). */
public final class GradientHelper {
    private GradientHelper() {
    }

    public static void applyTextGradient(TextView textView, int[] colors) {
        app.gradient.GradientHelper.applyTextGradient(textView, colors);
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

    /** A memory size as the platform shows file sizes. */
    public static String formatMemorySize(android.content.Context context, long bytes) {
        return android.text.format.Formatter.formatFileSize(context, bytes);
    }
}
