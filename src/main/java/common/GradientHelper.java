package common;

import android.content.Context;
import android.text.format.Formatter;

/** Size text helper under the name the data saving item uses. */
public final class GradientHelper {
    private GradientHelper() {
    }

    /** A byte count as the platform formats file sizes, such as "2.10 MB". */
    public static String formatSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
