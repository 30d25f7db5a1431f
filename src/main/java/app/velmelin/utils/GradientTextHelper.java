package app.velmelin.utils;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.gradient.GradientHelper;

/** The status texts' gradient under the names the status presenter calls (app.gradient.GradientHelper). */
public final class GradientTextHelper {
    private GradientTextHelper() {
    }

    public static void applyGradient(TextView textView, int[] colors) {
        GradientHelper.applyTextGradient(textView, colors);
    }

    public static void applyGradientToChildren(LinearLayout layout, String text, int[] colors) {
        GradientHelper.applyLayoutGradient(layout, text, colors);
    }
}
