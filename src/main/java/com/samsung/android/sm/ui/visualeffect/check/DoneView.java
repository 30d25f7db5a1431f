/*
 * Draws a two-stroke check mark whose start, corner and end points are percentages of the view
 * size, read from styled attributes or taken from defaults. The constructor turns the three points
 * into a start point plus two relative legs. onMeasure scales the legs to pixels while the check
 * is visible and zeroes them otherwise. onDraw rescales the start point to the canvas and strokes
 * the path. playCheckAnimation hides the legs and starts a 0-to-1 animator whose listeners receive
 * this view, and showCheck restores the full legs through a new measure pass.
 */
package com.samsung.android.sm.ui.visualeffect.check;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.sm.StyleableIds;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut70;

public class DoneView extends View {
    // default settings
    final float startX = 31.7f;
    final float startY = 47.7f;
    final float midX = 46.5f;
    final float midY = 62.5f;
    final float endX = 69.8f;
    final float endY = 38.5f;
    
    float pathStartX;
    float pathStartY;
    
    float segment1X;
    float segment1Y;
    float segment2X;
    float segment2Y;

    float strokeWidth;
    int strokeColor;

    boolean checkVisible;

    float baseOffset;
    float baseSize;
	float startXPercent;
	float startYPercent;
	float liftPercent;
	float liftHeight;
	float seg1WidthPercent;
	float seg1HeightPercent;
	float seg1Width;
	float seg1Height;
	float seg2WidthPercent;
	float seg2HeightPercent;
	float seg2Width;
	float seg2Height;

    Paint paint;
    Path path;
    ValueAnimator animator;

    /**
     * Every constructor reaches the attribute constructor, which creates paint, path and animator.
     * setPaintColor also checks paint for null.
     */
    public DoneView(Context context) {
        this(context, null);
    }

    public DoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.Styleable.DoneView, defStyleAttr, 0);

        // Attribute indexes are 0 color, 1 stroke width, 2 visibility, 3 and 4 start, 5 and 6
        // corner, 7 and 8 end.
        strokeWidth = a.getDimension(1, 1f);
        checkVisible = a.getBoolean(2, true);
        strokeColor = a.getColor(0, Color.BLACK);

		// check starting point
		startXPercent = a.getFloat(3, startX);
		startYPercent = a.getFloat(4, startY);

		// These hold percentages only until the first onDraw, where updatePoints overwrites them
		// with pixels.
		pathStartX = startXPercent;
		pathStartY = startYPercent;

		// check line1, line2
		float midXPercent = a.getFloat(5, midX);
		float midYPercent = a.getFloat(6, midY);
		float endXPercent = a.getFloat(7, endX);
		float endYPercent = a.getFloat(8, endY);

        // With the defaults, leg one is 46.5 - 31.7 = 14.8 across and 62.5 - 47.7 = 14.8 down. Leg
        // two is 69.8 - 46.5 = 23.3 across and 38.5 - 62.5 = -24.0, which means upward.
        seg1WidthPercent = midXPercent - pathStartX;
        seg1HeightPercent = midYPercent - pathStartY;
        seg2WidthPercent = endXPercent - midXPercent;
        seg2HeightPercent = endYPercent - midYPercent;

		// liftPercent is the rise of leg two as a positive number, 24.0 with the defaults.
		liftPercent = -seg2HeightPercent;

		seg1Width = seg1WidthPercent;
		seg1Height = seg1HeightPercent;
		seg2Width = seg2WidthPercent;
		seg2Height = liftPercent;

        liftHeight = liftPercent;

        initPaintAndAnimator();

        a.recycle();
    }

    private void initPaintAndAnimator() {
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);

        path = new Path();

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new SineInOut70());
        animator.setDuration(333);
        animator.addUpdateListener(new CheckUpdateListener(this));
        animator.addListener(new CheckAnimatorListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (checkVisible) {
            // The legs are scaled by the measured size; a 200 px wide view gives segment1X = 200 *
            // 14.8 / 100 = 29.6 px.
            segment1X = getMeasuredWidth() * seg1WidthPercent / 100f;
            segment1Y = getMeasuredHeight() * seg1HeightPercent / 100f;
            segment2X = getMeasuredWidth() * seg2WidthPercent / 100f;
            segment2Y = getMeasuredHeight() * seg2HeightPercent / 100f;
        } else {
            // While the check is hidden both legs are zero, so onDraw strokes only a zero-length
            // path at the start point.
            segment1X = 0;
            segment1Y = 0;
            segment2X = 0;
            segment2Y = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

		// The start point is recomputed on every draw from the canvas size, while the legs keep
		// the pixel values from the last measure pass.
		updatePoints(canvas.getWidth(), canvas.getHeight());

        path.reset();
        path.moveTo(pathStartX, pathStartY);
        path.rLineTo(segment1X, segment1Y);
        // The second leg is drawn only when its width is positive. It is zero while hidden or
        // reset, and it is skipped when the end point lies left of the corner.
        if (segment2X > 0) {
            path.rLineTo(segment2X, segment2Y);
        }
        paint.setStrokeWidth(strokeWidth);

        canvas.drawPath(path, paint);
    }

    private void updatePoints(int width, int height) {
        pathStartX = width*startXPercent / 100f;
        pathStartY = height*startYPercent / 100f;
        seg1Width = width*seg1WidthPercent / 100f;
        seg1Height = height*seg1HeightPercent / 100f;
        seg2Width = width*seg2WidthPercent / 100f;
        seg2Height = height*seg2HeightPercent / 100f;
        liftHeight = height*liftPercent / 100f;
    }

    public void playCheckAnimation() {
        // Calls made while the animator runs are ignored, so the animation is not restarted
        // midway.
        if (!animator.isRunning()) {
            checkVisible = false;
            
            // The legs start from zero, so the first frame of the animation shows no check.
            segment1X = 0;
            segment1Y = 0;
            segment2X = 0;
            segment2Y = 0; 
            
            animator.start();
        }
    }

    public void showCheck() {
        checkVisible = true;
        // requestLayout is needed because only onMeasure rebuilds the legs from their percentages;
        // invalidate alone would redraw the zeroed legs.
        requestLayout();
        invalidate();
    }

	public void setPaintColor(int color) {
		// Before paint exists the color is not stored anywhere, so this call has no effect.
		if (paint != null)
		{
			paint.setColor(color);
		}

	}

}
