/*
 * Draws a subheader label followed by a row of small anti-aliased dots that fill the rest of the
 * width. The row starts after the text when the layout runs left to right and is mirrored from the
 * right edge when ThemeUtil reports right-to-left. setText stores a plain string copy that onDraw
 * measures to find where the dots begin.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.android.lool.R;

public class SubHeaderDotLineView extends TextView {
    private Paint dotPaint;
    private float dotRadius;
    private float dotSpacing;
    private String text;

    public SubHeaderDotLineView(Context context) {
        this(context, null);
    }

    private float dpToPx(float f) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getContext().getResources().getDisplayMetrics());
    }

    // Fills the space beside the text with a row of dots
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text's pixel width decides where the dots start and how many fit.
        float measureText = getPaint().measureText(this.text);
        float width = (float) getWidth();
        float height = (float) getHeight();
        float f = this.dotRadius;
        // Each dot after the first needs 2r + spacing. For example, width 300, text 100, r 2 and
        // spacing 6 give (300 − 100 − 4) / 10 + 1 = 20.6, which floors to 20 dots. A negative
        // result draws none.
        double floor = Math.floor((double) ((((width - measureText) - (f * 2.0f)) / ((f * 2.0f) + this.dotSpacing)) + 1.0f));
        // With empty text there is no 16dp gap and the dots sit on the bottom edge. Otherwise they
        // are vertically centred beside the text.
        float dpToPx = this.text.isEmpty() ? 0.0f : dpToPx(16.0f);
        float f3 = this.text.isEmpty() ? height - this.dotRadius : height / 2.0f;
        float f4 = 0.0f;
        if (!ThemeUtil.isRtl()) {
            // The first centre sits one radius past the gap and text, so the dot's left edge
            // touches that point. Each later dot moves right by 2r + spacing.
            float f5 = dpToPx + measureText + this.dotRadius;
            for (int i = 0; ((double) i) < floor; i++) {
                canvas.drawCircle(f5 + f4, f3, this.dotRadius, this.dotPaint);
                f4 += (this.dotRadius * 2.0f) + this.dotSpacing;
            }
            return;
        }
        // Mirrored start: measured from the right edge, with each later dot moving left by the
        // same step.
        float width2 = ((float) getWidth()) - (dpToPx + measureText + this.dotRadius);
        for (int i = 0; ((double) i) < floor; i++) {
            canvas.drawCircle(width2 - f4, f3, this.dotRadius, this.dotPaint);
            f4 += (this.dotRadius * 2.0f) + this.dotSpacing;
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // This keeps a plain copy for measuring in onDraw.
        this.text = charSequence == null ? "" : charSequence.toString();
        super.setText(charSequence, bufferType);
    }

    public SubHeaderDotLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Converted with the display density, so at density 2 the radius is 1.45px and the spacing
        // 6px.
        this.dotRadius = dpToPx(0.725f);
        this.dotSpacing = dpToPx(3.0f);
        this.dotPaint = new Paint();
        this.dotPaint.setColor(getResources().getColor(R.color.winset_list_subheader_color, context.getTheme()));
        this.dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }
}
