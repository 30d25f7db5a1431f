// Stand-in for Shimmer ShimmerFrameLayout: a frame that draws a light band sweeping across its
// children while the shimmer runs.
package com.facebook.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    /** The shimmer drawable. */
    public final ShimmerDrawable a = new ShimmerDrawable();

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        a.setCallback(this);
    }

    public void startShimmer() {
        a.start();
    }

    public void stopShimmer() {
        a.stop();
    }

    /** Stops the shimmer. */
    public void a() {
        stopShimmer();
    }

    public boolean isShimmerStarted() {
        return a.isRunning();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        a.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return super.verifyDrawable(who) || who == a;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        a.draw(canvas);
    }
}
