/*
 * Keeps a button's text from growing past 1.2 times its base size when the system font scale is
 * larger. onFinishInflate finds the base size by dividing the inflated size by the current scale.
 * onConfigurationChanged reapplies the base size times the capped scale whenever the reported
 * scale differs from the stored one.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import fontscale.FontScaleState;

public class UpToLargeButton extends AppCompatButton {
    public final FontScaleState fontScaleState;

    public UpToLargeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fontScaleState = new FontScaleState(0);
        // This scale is only a placeholder until onFinishInflate reads the real one.
        this.fontScaleState.fontScale = 1.0f;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig != null) {
            float fontScale = newConfig.fontScale;
            if (fontScale != this.fontScaleState.fontScale) {
                this.fontScaleState.fontScale = fontScale;
                // Font scale is capped at 1.2
                if (fontScale > 1.2f) {
                    this.fontScaleState.fontScale = 1.2f;
                }
                // Unit 0 is pixels, so the stored base size is used without further conversion.
                this.setTextSize(0, this.fontScaleState.baseTextSize * this.fontScaleState.fontScale);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.fontScaleState.fontScale = this.getResources().getConfiguration().fontScale;
        float textSize = this.getTextSize();
        // For example, a text size of 24 px inflated at scale 1.5 gives a base of 16 px, and with
        // the scale capped at 1.2 the text becomes 19.2 px.
        this.fontScaleState.baseTextSize = textSize / this.fontScaleState.fontScale;
        // Font scale is capped at 1.2
        if (this.fontScaleState.fontScale > 1.2f) {
            this.fontScaleState.fontScale = 1.2f;
        }
        this.setTextSize(0, this.fontScaleState.baseTextSize * this.fontScaleState.fontScale);
    }
}
