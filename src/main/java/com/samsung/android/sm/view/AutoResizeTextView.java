/*
 * TextView that shrinks its font until the text fits the laid-out height. If the text still
 * overflows at the minimum size, it is cut after the last fitting line and ended with an ellipsis.
 * Text and size changes only set a flag; onLayout then runs resizeText on the content area.
 * resizeText steps the size down from originalTextSize and measures each try with a StaticLayout.
 * The full text stays in originalText, and the shortened copy goes through setTextInternal so it
 * does not overwrite it.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.android.sm.common.CommonUtils;

/**
 * Custom TextView can automatically resize TextSize to fit inside the View.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Set by text or size changes and cleared at the end of resizeText; onLayout resizes when it
     * is set or when the bounds changed.
     */
    private boolean needsResize = false;
    private float originalTextSize = 0;
    private float minTextSize = 12f;    // sp
    private CharSequence originalText = getText();
    /**
     * Pixel size last applied; onTextChanged re-applies it so new text keeps the fitted size until
     * the next layout.
     */
    private float textSize = getTextSize();

    public AutoResizeTextView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        // Shrinking starts from this size, or from the one a later setTextSize call gives.
        originalTextSize = getTextSize();
        // The floor is multiplied by the value from CommonUtils.getScaledDensity so it can be
        // compared with the pixel sizes used below.
        minTextSize *= CommonUtils.getScaledDensity(context);
    }

    public AutoResizeTextView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        needsResize = true;
        applyTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        super.setText(text, type);
    }

    private void setTextInternal(CharSequence text) {
        super.setText(text, BufferType.NORMAL);
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        textSize = getTextSize();
        // Both sizes are reset, so an explicit size becomes the new starting point for shrinking.
        originalTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        textSize = getTextSize();
        originalTextSize = getTextSize();
    }

    public void applyTextSize() {
        if (textSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed || needsResize) {
            // The limits are the content area inside the compound paddings.
            int widthLimit = (r - l) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (b - t) - getCompoundPaddingBottom() - getCompoundPaddingTop();
            resizeText(widthLimit, heightLimit);
        }
        super.onLayout(changed, l, t, r, b);
    }

    public void resizeText(int widthLimit, int heightLimit) {
        CharSequence text = originalText;
        // Nothing is resized for empty text, a non-positive content area or a zero size.
        if (text == null || text.length() == 0 || heightLimit <= 0 ||  widthLimit <= 0 || textSize == 0) {
            return;
        }
        if (getTransformationMethod() != null) {
            // The transformed text replaces originalText, so later passes measure the transformed
            // form.
            text = originalText = getTransformationMethod().getTransformation(text, this);
        }
        TextPaint textPaint = getPaint();

        float targetTextSize = originalTextSize;
        int textHeight = measureTextHeight(text, textPaint, widthLimit, targetTextSize);
        // Shrinks 2 pixels at a time and clamps at the floor, e.g. from 40 with a floor of 36 it
        // tries 38, then 36, and stops there even if the text is still too tall.
        while (textHeight > heightLimit && targetTextSize > minTextSize) {
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            textPaint.setTextSize(targetTextSize);
            textHeight = measureTextHeight(text, textPaint, widthLimit, targetTextSize);
        }

        if (targetTextSize <= minTextSize && textHeight > heightLimit) {
            StaticLayout layout = new StaticLayout(text, textPaint, widthLimit,
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
            if (layout.getLineCount() > 0) {
                // The line before the one at the height limit is the last one kept; if the limit
                // falls within the first line nothing fits and the text is cleared.
                int lineIndex = layout.getLineForVertical(heightLimit) - 1;
                if (lineIndex >= 0) {
                    int lineStart = layout.getLineStart(lineIndex);
                    int lineEnd = layout.getLineEnd(lineIndex);
                    float lineWidth = layout.getLineWidth(lineIndex);
                    float ellipseWidth = textPaint.measureText("...");

                    try {
                        // Drops characters from the end of that line until it plus the ellipsis
                        // fits the width; an index exception from trimming past the line start is
                        // caught and logged, and the shortening is then skipped.
                        while (widthLimit < lineWidth + ellipseWidth) {
                            CharSequence subSequence = text.subSequence(lineStart, --lineEnd);
                            lineWidth = textPaint.measureText(subSequence.toString());
                        }

                        text = text.subSequence(0, (lineEnd)) + "...";
                        setTextInternal(text);
                    } catch (StringIndexOutOfBoundsException e) {
                        Log.e("AutoResizeTextView", "resizeText e: " + e.toString());
                    }
                } else {
                    setTextInternal("");
                }
            }
        } else {
            // Text that fits is restored in full, undoing any earlier ellipsis.
            setText(originalText);
        }

        // The chosen size is applied in pixels and the flag is cleared, so the next layout skips
        // resizing unless the bounds or text change.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        textSize = getTextSize();
        needsResize = false;
    }

    private int measureTextHeight(CharSequence text, TextPaint textPaint, int widthLimit, float textSize) {
        // Measures on a copy of the paint so the view's own paint size is not altered.
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(text, paint, widthLimit,
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        return layout.getHeight();
    }
}
