package app.gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Paints text with a horizontal color gradient: one text over its own width, or the texts of a
 * row as one run, each child taking its slice of the gradient. Fewer than two colors, or no text,
 * leave the text as it is.
 */
public final class GradientHelper {
    private GradientHelper() {
    }

    public static void applyTextGradient(TextView textView, int[] colors) {
        if (textView == null || colors == null || colors.length < 2) {
            return;
        }
        String text = textView.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        float width = textView.getPaint().measureText(text);
        textView.getPaint().setShader(new LinearGradient(0.0f, 0.0f, width, 0.0f, colors, null, Shader.TileMode.CLAMP));
        textView.invalidate();
    }

    /** One gradient across all the row's texts, as if they were one text. */
    public static void applyLayoutGradient(LinearLayout layout, String text, int[] colors) {
        if (layout == null || text == null || text.isEmpty() || colors == null || colors.length < 2) {
            return;
        }
        float total = 0.0f;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView) {
                total += ((TextView) child).getPaint().measureText(((TextView) child).getText().toString());
            }
        }
        if (total == 0.0f) {
            return;
        }
        float offset = 0.0f;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                float width = textView.getPaint().measureText(textView.getText().toString());
                if (width <= 0.0f) {
                    continue;
                }
                textView.getPaint().setShader(new LinearGradient(-offset, 0.0f, total - offset, 0.0f, colors, null, Shader.TileMode.CLAMP));
                offset += width;
                textView.invalidate();
            }
        }
    }
}
