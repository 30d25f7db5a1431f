/*
 * A Button whose look is chosen by an integer state. applyState records the state and swaps in a
 * background drawable; for states other than 2 it also tints that drawable through setBgColor,
 * whose result depends on the recorded state. State 2 instead starts an animated gradient
 * background. Text passed through setText is shown upper-cased, and setFormattedText upper-cases a
 * template while keeping its inserted argument in lower case.
 */
package com.samsung.android.sm.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class FixButtonView extends Button {
    /**
     * 0 is the default; applyState gives 1 and 2 their own backgrounds and treats any other value
     * like 0.
     */
    private int state = 0;

    public FixButtonView(Context context) {
        super(context);
    }

    public FixButtonView(Context context, AttributeSet attrs) {
        // Only this constructor applies the button style and text style resources.
        super(context, attrs, com.samsung.android.lool.R.attr.buttonStyle, com.samsung.android.lool.R.style.FixNowButtonTextStyle);
    }

    public void setBgColor(int color) {
        // Mutating first gives this view its own drawable state, so the color change does not
        // reach other views sharing the resource. The background must be a RippleDrawable whose
        // rec_shape layer is a GradientDrawable; if that layer is missing, nothing changes.
        RippleDrawable drawable = (RippleDrawable) this.getBackground().mutate();
        GradientDrawable shape = (GradientDrawable) drawable.findDrawableByLayerId(com.samsung.android.lool.R.id.rec_shape);
        if (shape != null) {
            // State 1 colors only the outline and the text. State 0 fills the shape and uses the
            // fixed text color. Other states leave the drawable unchanged.
            if (this.state == 1) {
                shape.setStroke(this.getResources().getDimensionPixelSize(com.samsung.android.lool.R.dimen.optimized_button_stroke), color);
                this.setTextColor(color);
            } else if (this.state == 0) {
                shape.setColor(color);
                this.setTextColor(this.getResources().getColor(com.samsung.android.lool.R.color.fix_now_text_color, null));
            }
        }

    }

    public void setState(int state) {
        this.state = state;
    }

    public void applyState(int state) {
        // The state is stored before setBgColor runs because setBgColor branches on it.
        this.setState(state);
        if (state == 1) {
            this.setBackgroundResource(com.samsung.android.lool.R.drawable.done_button_bg);
            this.setBgColor(this.getResources().getColor(com.samsung.android.lool.R.color.fix_now_good_bg_color, null));
        } else if (state == 2) {
            this.setBackgroundResource(com.samsung.android.lool.R.drawable.fix_now_button_gradient_bg_anim_list);
            this.setTextColor(this.getResources().getColor(com.samsung.android.lool.R.color.fix_now_text_color, null));
            AnimationDrawable drawable = (AnimationDrawable) this.getBackground();
            drawable.setExitFadeDuration(this.getResources().getInteger(com.samsung.android.lool.R.integer.fix_button_gradient_duration));
            drawable.start();
        } else {
            this.setBackgroundResource(com.samsung.android.lool.R.drawable.fix_now_button_bg);
            this.setBgColor(this.getResources().getColor(com.samsung.android.lool.R.color.fix_now_good_bg_color, null));
        }

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text.toString().toUpperCase(), type);
    }

    // Upper-cases the formatted text but keeps the inserted argument in lower case
    public void setFormattedText(String template, String text) {
        String formatted = String.format(template, text).toUpperCase();
        // For example, the template "FREE %s" and the text "2 GB" give "FREE 2 GB" and then "FREE
        // 2 gb"; every occurrence of the upper-cased argument is lowered.
        formatted = formatted.replace(text.toUpperCase(), text.toLowerCase());
        // Calling the superclass directly skips this class's upper-casing setText.
        super.setText(formatted, BufferType.NORMAL);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled buttons are drawn at 40% opacity.
        if (enabled) {
            this.setAlpha(1.0F);
        } else {
            this.setAlpha(0.4F);
        }

        super.setEnabled(enabled);
    }
}
