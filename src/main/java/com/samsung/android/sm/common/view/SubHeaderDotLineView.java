/*
 * Draws a row of small filled circles after the text of a TextView, filling the rest of the view's
 * width, and mirrors the row for right-to-left locales. setText keeps the text as a string so that
 * onDraw can measure it with the view's own paint. onDraw then works out how many dots fit, their
 * vertical position and their start point, and draws one circle per step.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.android.lool.R;

import app.ui.widget.RoundedCornerUtils;

public class SubHeaderDotLineView extends TextView {
    public final float dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.725f,
            this.getContext().getResources().getDisplayMetrics());
    public final float dotSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f,
            this.getContext().getResources().getDisplayMetrics());
    public final Paint dotPaint;
    public String text;

    public SubHeaderDotLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dotPaint = new Paint();
        this.dotPaint.setColor(this.getResources().getColor(R.color.winset_list_subheader_dot_color_on_content_bg_theme, context.getTheme()));
        this.dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = this.getPaint().measureText(this.text);
        float dotBlockWidth = (float)this.getWidth() - textWidth;
        float dotY = this.getHeight();
        // Number of dots that fit into the space after the text
        dotBlockWidth = (float)Math.floor((dotBlockWidth - this.dotRadius * 2.0f) / (this.dotRadius * 2.0f + this.dotSpacing) + 1.0f);
        float firstDivider = 0.0f;
        // Despite its name, this is the dots' vertical centre: mid-height when there is text, or
        // one radius above the bottom edge when the text is empty.
        float dotDiameter = dotY / 2.0f;
        if (this.text.isEmpty()) {
            dotDiameter = dotY - this.dotRadius;
            firstDivider = 0.0f;
        } else {
            firstDivider = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f,
                    this.getContext().getResources().getDisplayMetrics());
        }
        float firstDot;
        float dotWidth;
        if (!RoundedCornerUtils.isRtlLocale()) {
            firstDot = textWidth + firstDivider + this.dotRadius;
            dotWidth = 0.0f;

            for (int i = 0; i < dotBlockWidth; ++i) {
                canvas.drawCircle(firstDot + dotWidth, dotDiameter, this.dotRadius, this.dotPaint);
                dotWidth += this.dotRadius * 2.0f + this.dotSpacing;
            }
        } else {
            // The right-to-left branch mirrors the layout: the first dot sits the same distance
            // from the right edge, and each later dot moves left by one diameter plus the spacing.
            dotWidth = this.getWidth();
            float dotDistance = 0.0f;
            firstDot = dotWidth - (textWidth + firstDivider + this.dotRadius);

            for (int i = 0; i < dotBlockWidth; ++i) {
                canvas.drawCircle(firstDot - dotDistance, dotDiameter, this.dotRadius, this.dotPaint);
                dotDistance += this.dotRadius * 2.0f + this.dotSpacing;
            }
        }
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // A null value is stored as an empty string, so onDraw can always measure it and test
        // isEmpty.
        this.text = charSequence == null ? "" : charSequence.toString();
        super.setText(charSequence, bufferType);
    }
}
