/*
 * Draws a TextView's text with a left-to-right two-colour gradient picked from a score.
 * setGradientText sets the text, stores the score, measures the text width and installs a
 * LinearGradient spanning that width on the view's paint. setErrorStatus only updates the score.
 * Nothing re-applies the shader after that, so the new score changes the colours only on the next
 * setGradientText call.
 */
package com.samsung.android.sm.score.ui;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.samsung.android.lool.R;

public class GradientTextView extends TextView {

    public final Context context;
    /**
     * Starts at 100, which selects the great colour pair until a caller sets another value.
     */
    public int score = 100;

    public GradientTextView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    /**
     * Only the exact values 0, 10, 90 and 100 get a start/end colour pair, with 0 and 10 sharing
     * one. Any other score, such as 50, gets the main text colour at both ends.
     */
    private int[] getGradientColors() {
        int[] gradientColors;
        switch (score) {
            case 0:
            case 10:
                gradientColors = new int[2];
                gradientColors[0] = context.getColor(R.color.dashboard_status_issues_found_gradient_start_color);
                gradientColors[1] = context.getColor(R.color.dashboard_status_issues_found_gradient_end_color);
                break;
            case 90:
                gradientColors = new int[2];
                gradientColors[0] = context.getColor(R.color.dashboard_status_good_gradient_start_color);
                gradientColors[1] = context.getColor(R.color.dashboard_status_good_gradient_end_color);
                break;
            case 100:
                gradientColors = new int[2];
                gradientColors[0] = context.getColor(R.color.dashboard_status_great_gradient_start_color);
                gradientColors[1] = context.getColor(R.color.dashboard_status_great_gradient_end_color);
                break;
            default:
                gradientColors = new int[2];
                gradientColors[0] = context.getColor(R.color.dashboard_main_text_color_on_appbar_bg_theme);
                gradientColors[1] = gradientColors[0];
        }
        return gradientColors;
    }

    public void setErrorStatus(int score) {
        this.score = score;
    }

    public final void setGradientText(int percentage, String text) {
        setText(text);
        // Must be stored before getGradientColors runs below, because that method reads this
        // field.
        score = percentage;

        // The text is measured as one run, so wrapped text still gets a gradient as wide as the
        // unwrapped string, e.g. from x=0 to x=120 for a 120px string.
        float measureText = getPaint().measureText(getText().toString());

        // A null positions array spreads the two colours evenly. CLAMP paints anything past
        // measureText in the end colour.
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, measureText, 0.0f, getGradientColors(),
                null, Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);

        // Swapping the shader does not redraw the view, so invalidate schedules a redraw with the
        // new gradient.
        invalidate();
    }

}
