/*
 * Draws a path of two stroked segments, which forms a check mark with the default points, and can
 * grow it along both segments with a 333 ms eased animation. Three points are read from attributes
 * as percentages of the view's width and height and are stored as relative deltas; each onDraw
 * scales them to pixels. initialDraw chooses between drawing the full mark and drawing the partial
 * deltas that updateProgress computes from the animator's value between 0 and 1. playAnimation
 * clears initialDraw, and the animator's end or cancel sets it again, so later redraws show the
 * complete mark.
 */
package com.samsung.android.sm.common.visualeffect.check;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut70;

import com.samsung.android.lool.R;

public class DoneView extends View {
    private static final float DEFAULT_X1 = 14.0f;
    private static final float DEFAULT_X2 = 43.0f;
    private static final float DEFAULT_X3 = 86.0f;
    private static final float DEFAULT_Y1 = 43.0f;
    private static final float DEFAULT_Y2 = 71.0f;
    private static final float DEFAULT_Y3 = 29.0f;
    ValueAnimator mAnimator;
    Paint mPaint;
    Path mPath;
    float STROKE;
    /**
     * These hold point data in percent of the view. RELATIVE_X1 and RELATIVE_Y1 are the start
     * point, the other RELATIVE_ fields are deltas between consecutive points, and
     * RELATIVE_Y3_ABSOLUTE is the negated second vertical delta.
     */
    float RELATIVE_X1;
    float RELATIVE_Y1;
    float RELATIVE_X2;
    float RELATIVE_Y2;
    float RELATIVE_X3;
    float RELATIVE_Y3_ABSOLUTE;
    float RELATIVE_Y3;
    /**
     * These are the pixel versions of the RELATIVE_ values, recomputed from the current size on
     * every draw.
     */
    float X1;
    float Y1;
    float X2;
    float Y2;
    float X3;
    float Y3_ABSOLUTE;
    /**
     * These hold how much of each segment has been drawn so far, and rLineTo uses them as relative
     * offsets.
     */
    float x2delta;
    float x3delta;
    float y2delta;
    float y3delta;
    float posX;
    float posY;
    int COLOR;
    boolean needRoundCap;
    boolean initialDraw;

    public DoneView(Context context) {
        // Delegates to the attribute constructor, which reads defaults and runs init().
        this(context, null);
    }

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
        // Each animated value recomputes the partial deltas and invalidates the view.
        this.mAnimator.addUpdateListener(animation -> this.updateProgress(animation));
        this.mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                DoneView.this.initialDraw = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                DoneView.this.initialDraw = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DoneView.this.initialDraw = true;
            }
        });
    }

    private void transformToAbsoluteCoordinate(int width, int height) {
        this.X1 = this.RELATIVE_X1 * (float)width / 100.0f;
        this.Y1 = this.RELATIVE_Y1 * (float)height / 100.0f;
        this.X2 = this.RELATIVE_X2 * (float)width / 100.0f;
        this.Y2 = this.RELATIVE_Y2 * (float)height / 100.0f;
        this.X3 = this.RELATIVE_X3 * (float)width / 100.0f;
        this.Y3_ABSOLUTE = this.RELATIVE_Y3_ABSOLUTE * (float)height / 100.0f;
    }

    /** The check mark's animation step, for an update listener outside the view. */
    public static void handleAnimationUpdate(DoneView view, ValueAnimator animation) {
        view.updateProgress(animation);
    }

    private void updateProgress(ValueAnimator animation) {
        float value = (Float)animation.getAnimatedValue();
        // Progress is spread over the combined length of both segments on each axis. With the
        // defaults on a 100 by 100 px view, X2 + X3 = 72. At value 0.25, posX is 18 and only the
        // first segment grows; at 0.75, posX is 54, the first segment is full and x3delta is 25.
        this.posX = (this.X2 + this.X3) * value;
        this.posY = (this.Y2 + this.Y3_ABSOLUTE) * value;
        if (this.posX < this.X2) {
            this.x2delta = this.posX;
        } else {
            this.x2delta = this.X2;
            this.x3delta = this.posX - this.X2;
        }

        if (this.posY < this.Y2) {
            this.y2delta = this.posY;
        } else {
            this.y2delta = this.Y2;
            // The value is negated because the second segment rises. At value 0.75 with the same
            // sizes, posY is 52.5, so y3delta is -(52.5 - 28) = -24.5.
            this.y3delta = -(this.posY - this.Y2);
        }

        this.invalidate();
    }

    public DoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoneView, defStyleAttr, 0);
        // The attribute defaults are a 1 px stroke, the full mark shown, no round caps, and black.
        this.STROKE = a.getDimension(9, 1.0f);
        this.initialDraw = a.getBoolean(7, true);
        this.needRoundCap = a.getBoolean(8, false);
        this.COLOR = a.getColor(6, Color.BLACK);
        this.X1 = this.RELATIVE_X1 = a.getFloat(0, DEFAULT_X1);
        this.Y1 = this.RELATIVE_Y1 = a.getFloat(1, DEFAULT_Y1);
        float RELATIVE_X_ABSOLUTE_2 = a.getFloat(2, DEFAULT_X2);
        float RELATIVE_Y_ABSOLUTE_2 = a.getFloat(3, DEFAULT_Y2);
        float RELATIVE_X_ABSOLUTE_3 = a.getFloat(4, DEFAULT_X3);
        float RELATIVE_Y_ABSOLUTE_3 = a.getFloat(5, DEFAULT_Y3);
        // The check mark points are stored as deltas between consecutive points
        this.X2 = this.RELATIVE_X2 = RELATIVE_X_ABSOLUTE_2 - this.X1;
        this.Y2 = this.RELATIVE_Y2 = RELATIVE_Y_ABSOLUTE_2 - this.Y1;
        this.X3 = this.RELATIVE_X3 = RELATIVE_X_ABSOLUTE_3 - RELATIVE_X_ABSOLUTE_2;
        // With the defaults this gives deltas of 29, 28 and 43, and RELATIVE_Y3 = 29 - 71 = -42,
        // while RELATIVE_Y3_ABSOLUTE and Y3_ABSOLUTE hold 42.
        this.Y3_ABSOLUTE = this.RELATIVE_Y3_ABSOLUTE = -(this.RELATIVE_Y3 = RELATIVE_Y_ABSOLUTE_3 - RELATIVE_Y_ABSOLUTE_2);
        this.init();
        a.recycle();
    }

    public void drawImmediately() {
        this.initialDraw = true;
        // requestLayout makes onMeasure fill in the full deltas again before the next draw.
        this.requestLayout();
        this.invalidate();
    }

    public void playAnimation() {
        // A running animation is not restarted; otherwise the deltas are cleared so that the first
        // frame starts from the bare start point.
        if (!this.mAnimator.isRunning()) {
            this.initialDraw = false;
            this.x2delta = 0.0f;
            this.y2delta = 0.0f;
            this.x3delta = 0.0f;
            this.y3delta = 0.0f;
            this.mAnimator.start();
        }

    }

    public void setColor(int color) {
        this.COLOR = color;
        this.mPaint.setColor(this.COLOR);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        this.transformToAbsoluteCoordinate(width, height);
        if (this.initialDraw) {
            this.x2delta = (float)width * this.RELATIVE_X2 / 100.0f;
            this.y2delta = (float)height * this.RELATIVE_Y2 / 100.0f;
            this.x3delta = (float)width * this.RELATIVE_X3 / 100.0f;
            this.y3delta = (float)height * this.RELATIVE_Y3 / 100.0f;
        }

        this.mPath.reset();
        this.mPath.moveTo(this.X1, this.Y1);
        this.mPath.rLineTo(this.x2delta, this.y2delta);
        // The second segment is added only once it has horizontal progress, so until then the path
        // is a single line.
        if (this.x3delta > 0.0f) {
            this.mPath.rLineTo(this.x3delta, this.y3delta);
        }

        this.mPaint.setStrokeWidth(this.STROKE);
        canvas.drawPath(this.mPath, this.mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When initialDraw is false the deltas are zeroed, so a view measured after playAnimation
        // draws an empty path until the next animation update.
        if (this.initialDraw) {
            this.x2delta = (float)this.getMeasuredWidth() * this.RELATIVE_X2 / 100.0f;
            this.y2delta = (float)this.getMeasuredHeight() * this.RELATIVE_Y2 / 100.0f;
            this.x3delta = (float)this.getMeasuredWidth() * this.RELATIVE_X3 / 100.0f;
            this.y3delta = (float)this.getMeasuredHeight() * this.RELATIVE_Y3 / 100.0f;
        } else {
            this.x2delta = 0.0f;
            this.y2delta = 0.0f;
            this.x3delta = 0.0f;
            this.y3delta = 0.0f;
        }

    }
}
