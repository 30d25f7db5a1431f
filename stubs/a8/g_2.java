// Stand-in for MPAndroidChart DataRenderer under its short name: draws a chart's data, highlights,
// extras and values.
package a8;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;

public abstract class g_2 {
    /** Viewport. */
    public b8.i_2 b;
    /** Animator. */
    public ChartAnimator c;
    /** Render, highlight and value paints. */
    public final Paint d = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint t = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint u = new Paint(Paint.ANTI_ALIAS_FLAG);

    public g_2(ChartAnimator animator, b8.i_2 viewPort) {
        b = viewPort;
        c = animator;
        d.setStyle(Paint.Style.FILL);
        t.setStyle(Paint.Style.STROKE);
        t.setStrokeWidth(b8.h.c(1f));
        t.setColor(Color.rgb(255, 187, 115));
        u.setColor(Color.rgb(63, 63, 63));
        u.setTextAlign(Paint.Align.CENTER);
        u.setTextSize(b8.h.c(9f));
    }

    /** Draws the data. */
    public void D0(Canvas canvas) {
    }

    /** Draws extras (such as circles). */
    public void E0(Canvas canvas) {
    }

    /** Draws the highlights. */
    public void F0(Canvas canvas, w7.d_2[] highlights) {
    }

    /** Draws the values as text. */
    public void G0(Canvas canvas) {
    }

    /** Prepares buffers for the current data. */
    public void H0() {
    }
}
