package com.samsung.android.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.util.SeslRoundedCorner;

/**
 * The rounded-corner painter of this package's views: draws over a whole canvas, or over one
 * child's area of it.
 */
public class RoundedCornerHelper extends SeslRoundedCorner {
    private final Rect childBounds = new Rect();

    public RoundedCornerHelper(Context context) {
        super(context);
    }

    /**
     * Takes the child's area on the parent's canvas, moved by its translation.
     */
    public void prepareChildCorners(Canvas canvas, View child) {
        int x = (int) child.getTranslationX();
        int y = (int) child.getTranslationY();
        childBounds.set(child.getLeft() + x, child.getTop() + y, child.getRight() + x, child.getBottom() + y);
    }

    /**
     * Draws the chosen corners around the child's area only.
     */
    public void drawRoundedCorner(View child, Canvas canvas) {
        prepareChildCorners(canvas, child);
        canvas.save();
        canvas.clipRect(childBounds);
        drawRoundedCorner(canvas);
        canvas.restore();
    }
}
