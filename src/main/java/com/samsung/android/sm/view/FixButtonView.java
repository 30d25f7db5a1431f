/*
 * Button whose colours and enabled look are changed in code: setBgColor recolours the rec_shape
 * layer of its ripple background, either as a fill or as a stroke, depending on style.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.samsung.android.lool.R;

public class FixButtonView extends Button {
    // 0: solid fill, 1: stroke and text color
    private int style = 0;

    public FixButtonView(Context context) {
        super(context);
    }

    public void setBgColor(int color) {
        // The background must be a RippleDrawable; mutate gives this view its own drawable state,
        // so recolouring does not change other views that share it.
        RippleDrawable rip = (RippleDrawable) getBackground().mutate();
        GradientDrawable grad = (GradientDrawable) rip.findDrawableByLayerId(R.id.rec_shape);
        // Without a rec_shape gradient layer nothing changes, the text colour included.
        if (grad != null) {
            if (style == 1) {
                grad.setStroke(getResources().getDimensionPixelSize(R.dimen.optimized_button_stroke), color);
                setTextColor(color);
            } else if (style == 0) {
                grad.setColor(color);
                setTextColor(getResources().getColor(R.color.fix_now_text_color,null));
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled buttons drop to 40% opacity, and enabling restores full opacity.
        if (enabled) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.4f);
        }
        super.setEnabled(enabled);
    }

    public FixButtonView(Context context, AttributeSet attrs) {
        // Applies the buttonStyle attribute, with FixNowButtonTextStyle used only when the theme
        // does not supply it; the one-argument constructor gets neither.
        super(context, attrs, R.attr.buttonStyle, R.style.FixNowButtonTextStyle);
    }
}
