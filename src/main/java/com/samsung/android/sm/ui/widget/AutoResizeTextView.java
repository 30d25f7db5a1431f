/*
 * A TextView that fits its text to its laid-out bounds. It shrinks the font in 2 px steps down to
 * a floor of 12 density-scaled pixels, then cuts and ellipsizes the text if it is still too tall.
 * Text and size changes only set needsResize; the work happens in onLayout, which passes the
 * padded inner width and height to resizeText. originalText keeps the full text so that each pass
 * measures from it, while truncated text is shown through setTextInternal, which leaves
 * originalText untouched.
 */
package com.samsung.android.sm.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.samsung.android.sm.common.CommonUtils;

public class AutoResizeTextView extends TextView {
    /**
     * Set by text and size changes and cleared at the end of a resize, so onLayout resizes even
     * when the bounds did not change.
     */
    private boolean needsResize;
    private float minTextSize;
    /**
     * Size in pixels that restoreTextSize returns to; a resize lowers it to the fitted size.
     */
    private float maxTextSize;
    /**
     * Size set by the caller, in pixels; every resize starts measuring from it.
     */
    private float originalTextSize;
    private CharSequence originalText;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.needsResize = false;
        this.originalTextSize = 0.0f;
        this.maxTextSize = 0.0f;
        this.originalText = getText();
        this.maxTextSize = getTextSize();
        this.originalTextSize = getTextSize();
        // For example, a density of 3 gives a 36 px floor.
        this.minTextSize = CommonUtils.getDensity(context) * 12.0f;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before,
                                 int after) {
        // Restoring the size undoes an earlier shrink, so new text is laid out at maxTextSize
        // until the next resize.
        this.needsResize = true;
        restoreTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            this.needsResize = true;
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        this.originalText = text;
        super.setText(text, type);
    }

    private void setTextInternal(CharSequence text) {
        super.setText(text, BufferType.NORMAL);
    }

    public CharSequence getOriginalText() {
        return this.originalText;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        this.maxTextSize = getTextSize();
        this.originalTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        this.maxTextSize = getTextSize();
        this.originalTextSize = getTextSize();
    }

    public void restoreTextSize() {
        if (this.maxTextSize > 0.0f) {
            super.setTextSize(0, this.maxTextSize);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || this.needsResize) {
            // The limits exclude compound padding, so drawables and padding beside the text reduce
            // the space the text is fitted into.
            int widthLimit = right - left - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();
            int heightLimit = bottom - top - this.getCompoundPaddingBottom() - this.getCompoundPaddingTop();
            this.resizeText(widthLimit, heightLimit);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    public void resizeText(int width, int height) {
        // Nothing happens for null or empty text, a non-positive width or height, or a maxTextSize
        // of zero.
        if (this.originalText != null && this.originalText.length() != 0 && height > 0 && width > 0 && this.maxTextSize != 0.0f) {
            if (this.getTransformationMethod() != null) {
                // The transformed text replaces originalText, so both the measured and the shown
                // text are what the transformation method produces.
                this.originalText = this.getTransformationMethod().getTransformation(this.originalText, this);
            }

            TextPaint textPaint = this.getPaint();
            float targetTextSize = this.originalTextSize;
            int textHeight = this.measureTextHeight(this.originalText, textPaint, width, targetTextSize);

            // Shrink in 2px steps until the text fits or the minimum size is reached
            while (textHeight > height && targetTextSize > this.minTextSize) {
                // With a 40 px start and a 36 px floor, the sizes tried are 38 and then 36;
                // Math.max keeps the last step from going below the floor.
                targetTextSize = Math.max(targetTextSize - 2.0f, this.minTextSize);
                textHeight = this.measureTextHeight(this.originalText, textPaint, width, targetTextSize);
                textPaint.setTextSize(targetTextSize);
            }

            // Still too tall at minimum size: cut the text at the last visible line and add an ellipsis
            if (targetTextSize <= this.minTextSize && textHeight > height) {
                StaticLayout layout = new StaticLayout(this.originalText, textPaint, width, Layout.Alignment.ALIGN_NORMAL, this.getLineSpacingMultiplier(), this.getLineSpacingExtra(), true);
                int lastLine = layout.getLineCount();
                if (lastLine > 0) {
                    // getLineForVertical gives the line at the height limit, which may be only
                    // partly visible, so the line before it is the last one kept. A result of -1
                    // means no line fits, and the text is cleared.
                    lastLine = layout.getLineForVertical(height) - 1;
                    if (lastLine < 0) {
                        this.setTextInternal("");
                    } else {
                        int start = layout.getLineStart(lastLine);
                        int end = layout.getLineEnd(lastLine);
                        float lineWidth = layout.getLineWidth(lastLine);
                        float ellipseWidth = textPaint.measureText("...");

                        // Drops one character at a time from the end of that line and re-measures
                        // it, until the line width plus the ellipsis width fits within width.
                        for (int i = width; (float) i < lineWidth + ellipseWidth; lineWidth = textPaint.measureText(this.originalText.subSequence(start, end).toString())) {
                            --end;
                        }

                        // The shown text is everything before end plus the ellipsis, so every line
                        // after the kept line is dropped.
                        this.setTextInternal(this.originalText.subSequence(0, end) + "...");
                    }
                }
            } else {
                // When the text fits, the full text is shown again, which undoes any earlier
                // truncation.
                this.setText(this.originalText);
            }

            // The setText calls above run onTextChanged, which restores maxTextSize and sets
            // needsResize, so the fitted size and the cleared flag must come after them. Setting
            // maxTextSize as well makes it the fitted size.
            super.setTextSize(0, targetTextSize);
            this.maxTextSize = getTextSize();
            this.needsResize = false;
        }

    }

    /**
     * Measures with a copy of the paint so that trying a size does not change the view's own
     * paint. The height comes from a StaticLayout wrapped at targetWidth with the view's line
     * spacing.
     */
    private int measureTextHeight(CharSequence text, TextPaint textPaint, int targetWidth, float textSize) {
        TextPaint paintCopy = new TextPaint(textPaint);
        paintCopy.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(text, paintCopy, targetWidth, Layout.Alignment.ALIGN_NORMAL, this.getLineSpacingMultiplier(), this.getLineSpacingExtra(), true);
        return layout.getHeight();
    }
}
