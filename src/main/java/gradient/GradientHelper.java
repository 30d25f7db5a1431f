package gradient;

import android.widget.TextView;

/** The text gradient under the name the progress text uses (app.gradient.GradientHelper). */
public final class GradientHelper {
    private GradientHelper() {
    }

    public static void applyTextGradient(TextView textView, int[] colors) {
        app.gradient.GradientHelper.applyTextGradient(textView, colors);
    }
}
