/*
 * Plays a Lottie animation tinted with a single color read from XML. Each public entry point loads
 * an animation by name and then reapplies the tint, and afterwards either loops it, plays it once,
 * or jumps to its end.
 */
package com.samsung.android.sm.score.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import com.samsung.android.lool.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;

public class BrushView extends LottieAnimationView {
    private int brushColor;

    public BrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.brushColor = 0;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BrushView);
        // Uses styleable index 0; when that attribute is absent the value -16777216 is used.
        this.brushColor = obtainStyledAttributes.getColor(0, -16777216);
        obtainStyledAttributes.recycle();
    }

    private void applyColorFilter() {
        // A color of exactly 0 adds no filter, so the animation keeps its own colors. The key path
        // "**" matches every layer, and SRC_IN replaces each pixel's color while keeping its
        // alpha.
        if (this.brushColor != 0) {
            addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, frameInfo -> new PorterDuffColorFilter(this.brushColor, PorterDuff.Mode.SRC_IN));
        }
    }

    private void setAnimResources(String str) {
        // The tint is added after loading the new animation so that every load gets the color
        // callback.
        setAnimation(str);
        applyColorFilter();
    }

    void playLooped(String str) {
        setAnimResources(str);
        // A repeat count of -1 makes Lottie repeat without end.
        setRepeatCount(-1);
        playAnimation();
    }

    void playOnce(String str) {
        setAnimResources(str);
        setRepeatCount(0);
        playAnimation();
    }

    void showFinalFrame(String str) {
        setAnimResources(str);
        // Jumps to the final frame without playing the animation.
        setProgress(1.0f);
    }
}
