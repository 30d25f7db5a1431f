/*
 * Draws an animatable two-segment check mark inside its own bounds. Three points read from styled
 * attributes are stored as percentages of width and height: the first as a start point and the
 * other two as relative segment lengths. onDraw scales these to pixels on every frame. While
 * initialDraw is true the whole mark is shown. playAnimation and the animator's update listener
 * instead grow the first segment and then the second over 333 ms. The animator's start, end and
 * cancel callbacks flip initialDraw, so onMeasure and onDraw know whether to show the full mark or
 * the animated partial one.
 */
package com.samsung.android.sm.visualeffect.check;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import res.effect.anim.attr.PowerModeAdapter;

import com.samsung.android.sm.visualeffect.interpolator.SineInOut70;

public class DoneView extends View {
    ValueAnimator mAnimator;
    int COLOR;
    /**
     * Default point coordinates, given as percentages of the view's width (X) and height (Y).
     */
    final float DEFAULT_X1 = 31.7f;
    final float DEFAULT_X2 = 46.5f;
    final float DEFAULT_X3 = 69.8f;
    final float DEFAULT_Y1 = 47.7f;
    final float DEFAULT_Y2 = 62.5f;
    final float DEFAULT_Y3 = 38.5f;
    /**
     * Percentage values fixed in the constructor. The X1 to Y3_ABSOLUTE fields below are rescaled
     * from these to pixels by every onDraw.
     */
    float RELATIVE_X1;
    float RELATIVE_X2;
    float RELATIVE_X3;
    float RELATIVE_Y1;
    float RELATIVE_Y2;
    float RELATIVE_Y3;
    /**
     * Magnitude of the second segment's rise, kept positive so it can be added to Y2 to give the
     * total vertical travel.
     */
    float RELATIVE_Y3_ABSOLUTE;
    float STROKE;
    float X1;
    float X2;
    float X3;
    float Y1;
    float Y2;
    float Y3;
    float Y3_ABSOLUTE;
    boolean initialDraw;
    boolean needRoundCap;
    Paint mPaint;
    Path mPath;
    float posX;
    float posY;
    /**
     * Lengths of the partly drawn segments, fed to rLineTo in onDraw. They are zero when nothing
     * has been drawn yet.
     */
    float x2delta;
    float x3delta;
    float y2delta;
    float y3delta;

    public DoneView(Context context) {
        this(context, null);
    }

    public DoneView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attribute indices 0 to 5 hold the three points, 6 the colour, 7 initialDraw, 8 round
        // caps and 9 the stroke width.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, PowerModeAdapter.DoneView);
        this.STROKE = obtainStyledAttributes.getDimension(9, 1.0f);
        this.initialDraw = obtainStyledAttributes.getBoolean(7, true);
        this.needRoundCap = obtainStyledAttributes.getBoolean(8, false);
        this.COLOR = obtainStyledAttributes.getColor(6, -16777216);
        this.X1 = obtainStyledAttributes.getFloat(0, 31.7f);
        this.RELATIVE_X1 = this.X1;
        this.Y1 = obtainStyledAttributes.getFloat(1, 47.7f);
        this.RELATIVE_Y1 = this.Y1;
        float f = obtainStyledAttributes.getFloat(2, 46.5f);
        float f2 = obtainStyledAttributes.getFloat(3, 62.5f);
        float f3 = obtainStyledAttributes.getFloat(4, 69.8f);
        float f4 = obtainStyledAttributes.getFloat(5, 38.5f);
        // With the defaults, the first segment spans 46.5 − 31.7 = 14.8 across and 62.5 − 47.7 =
        // 14.8 down. The second spans 69.8 − 46.5 = 23.3 across and 38.5 − 62.5 = −24 vertically,
        // so Y3 and the absolute copies hold 24.
        this.X2 = f - this.X1;
        this.RELATIVE_X2 = this.X2;
        this.Y2 = f2 - this.Y1;
        this.RELATIVE_Y2 = this.Y2;
        this.X3 = f3 - f;
        this.RELATIVE_X3 = this.X3;
        this.RELATIVE_Y3 = f4 - f2;
        this.Y3 = -this.RELATIVE_Y3;
        this.RELATIVE_Y3_ABSOLUTE = this.Y3;
        this.Y3_ABSOLUTE = this.Y3;
        init();
        obtainStyledAttributes.recycle();
    }

    /**
     * Builds the stroke paint, the reusable path and the 0 to 1 animator. It must run after the
     * constructor has read COLOR, STROKE and needRoundCap.
     */
    private void init() {
        this.mPaint = new Paint();
        this.mPaint.setColor(this.COLOR);
        this.mPaint.setStrokeWidth(this.STROKE);
        this.mPaint.setStyle(Paint.Style.STROKE);
        if (this.needRoundCap) {
            this.mPaint.setStrokeCap(Paint.Cap.ROUND);
            this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        }
        this.mPaint.setAntiAlias(true);
        this.mPath = new Path();
        this.mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.mAnimator.setInterpolator(new SineInOut70());
        this.mAnimator.setDuration(333L);
        this.mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The X2, X3, Y2 and Y3_ABSOLUTE read here hold the constructor's percentages
                // until the first onDraw converts them to pixels.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                DoneView.this.posX = (DoneView.this.X2 + DoneView.this.X3) * floatValue;
                DoneView.this.posY = (DoneView.this.Y2 + DoneView.this.Y3_ABSOLUTE) * floatValue;
                // Progress runs along the total horizontal length. Below X2 only the first segment
                // grows; past it the first is full and the rest goes to the second. At width 100
                // and fraction 0.5, posX is 19.05, so x2delta is 14.8 and x3delta is 4.25.
                if (DoneView.this.posX < DoneView.this.X2) {
                    DoneView.this.x2delta = DoneView.this.posX;
                } else {
                    DoneView.this.x2delta = DoneView.this.X2;
                    DoneView.this.x3delta = DoneView.this.posX - DoneView.this.X2;
                }
                // The vertical split works the same way but on its own, and the result is negated
                // because the second segment rises. At height 100 and fraction 0.5, posY is 19.4,
                // so y3delta is −4.6.
                if (DoneView.this.posY < DoneView.this.Y2) {
                    DoneView.this.y2delta = DoneView.this.posY;
                } else {
                    DoneView.this.y2delta = DoneView.this.Y2;
                    DoneView.this.y3delta = -(DoneView.this.posY - DoneView.this.Y2);
                }
                DoneView.this.invalidate();
            }
        });
        this.mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancelling or ending both leave initialDraw true, so the next measure or draw
                // shows the complete mark.
                DoneView.this.initialDraw = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                DoneView.this.initialDraw = true;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                DoneView.this.initialDraw = false;
            }
        });
    }

    /**
     * Turns the percentages into pixels for the given size. For example, at width 200 the default
     * RELATIVE_X2 of 14.8 gives X2 = 29.6.
     */
    private void transformToAbsoluteCoordinate(int i, int i2) {
        this.X1 = (((float) i) * this.RELATIVE_X1) / 100.0f;
        this.Y1 = (((float) i2) * this.RELATIVE_Y1) / 100.0f;
        this.X2 = (((float) i) * this.RELATIVE_X2) / 100.0f;
        this.Y2 = (((float) i2) * this.RELATIVE_Y2) / 100.0f;
        this.X3 = (((float) i) * this.RELATIVE_X3) / 100.0f;
        this.Y3 = (((float) i2) * this.RELATIVE_Y3) / 100.0f;
        this.Y3_ABSOLUTE = (((float) i2) * this.RELATIVE_Y3_ABSOLUTE) / 100.0f;
    }

    /**
     * requestLayout re-runs onMeasure, which fills the deltas with full lengths now that
     * initialDraw is true. invalidate then redraws the whole mark.
     */
    public void drawImmediately() {
        this.initialDraw = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas size, not the view size, scales the points, and this happens on every frame.
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        transformToAbsoluteCoordinate(width, height);
        // When the full mark is wanted, each delta is the whole segment length. Otherwise the
        // animator's values are used as they stand.
        if (this.initialDraw) {
            this.x2delta = (((float) width) * this.RELATIVE_X2) / 100.0f;
            this.y2delta = (((float) height) * this.RELATIVE_Y2) / 100.0f;
            this.x3delta = (((float) width) * this.RELATIVE_X3) / 100.0f;
            this.y3delta = (((float) height) * this.RELATIVE_Y3) / 100.0f;
        }
        this.mPath.reset();
        this.mPath.moveTo(this.X1, this.Y1);
        this.mPath.rLineTo(this.x2delta, this.y2delta);
        float f = this.x3delta;
        // The second segment is added only once it has some positive length, so early frames draw
        // just part of the first stroke.
        if (f > 0.0f) {
            this.mPath.rLineTo(f, this.y3delta);
        }
        this.mPaint.setStrokeWidth(this.STROKE);
        canvas.drawPath(this.mPath, this.mPaint);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Outside an animation the deltas take the full lengths at the measured size. During one,
        // a relayout resets them to zero until the next update fills them again.
        if (this.initialDraw) {
            this.x2delta = (((float) getMeasuredWidth()) * this.RELATIVE_X2) / 100.0f;
            this.y2delta = (((float) getMeasuredHeight()) * this.RELATIVE_Y2) / 100.0f;
            this.x3delta = (((float) getMeasuredWidth()) * this.RELATIVE_X3) / 100.0f;
            this.y3delta = (((float) getMeasuredHeight()) * this.RELATIVE_Y3) / 100.0f;
            return;
        }
        this.x2delta = 0.0f;
        this.y2delta = 0.0f;
        this.x3delta = 0.0f;
        this.y3delta = 0.0f;
    }

    public void playAnimation() {
        // A call while the animator is running is ignored. Otherwise the deltas are cleared so the
        // first frame starts from an empty mark.
        if (!this.mAnimator.isRunning()) {
            this.initialDraw = false;
            this.x2delta = 0.0f;
            this.y2delta = 0.0f;
            this.x3delta = 0.0f;
            this.y3delta = 0.0f;
            this.mAnimator.start();
        }
    }

    /**
     * No redraw is requested, so the new colour appears on the next draw.
     */
    public void setPaintColor(int i) {
        Paint paint = this.mPaint;
        // Only a paint that has already been created is updated.
        if (paint != null) {
            paint.setColor(i);
        }
    }
}
