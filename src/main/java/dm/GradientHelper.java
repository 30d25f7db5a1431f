package dm;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

/** Text gradient and size text helpers under the name the fix screens use. */
public final class GradientHelper {
    private GradientHelper() {
    }

    public static void applyGradient(TextView textView, int[] colors) {
        app.gradient.GradientHelper.applyTextGradient(textView, colors);
    }

    /** A byte count as the platform formats file sizes, such as "2.10 MB". */
    public static String formatFileSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
