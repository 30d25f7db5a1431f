package app.gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Paints text with a horizontal color gradient over the width of its text.
 */
public final class GradientHelper {
    private GradientHelper() {
    }

    /**
     * Sets a left-to-right gradient of the given colors on the text's paint. One color paints the
     * text plainly; no colors leave it as it was.
     */
    public static void applyTextGradient(TextView textView, int[] colors) {
        if (textView == null || colors == null || colors.length == 0) {
            return;
        }
        if (colors.length == 1) {
            textView.getPaint().setShader(null);
            textView.setTextColor(colors[0]);
            return;
        }
        float width = textView.getPaint().measureText(String.valueOf(textView.getText()));
        textView.getPaint().setShader(new LinearGradient(0.0f, 0.0f, width, 0.0f, colors, null, Shader.TileMode.CLAMP));
        textView.invalidate();
    }

    /** Paints each text of the layout that shows [text] with the gradient. */
    public static void applyLayoutGradient(LinearLayout layout, String text, int[] colors) {
        applyToTexts(layout, text, colors);
    }

    private static void applyToTexts(ViewGroup group, String text, int[] colors) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                CharSequence shown = ((TextView) child).getText();
                if (shown != null && shown.length() > 0 && (text == null || text.contains(shown))) {
                    applyTextGradient((TextView) child, colors);
                }
            } else if (child instanceof ViewGroup) {
                applyToTexts((ViewGroup) child, text, colors);
            }
        }
    }
}
