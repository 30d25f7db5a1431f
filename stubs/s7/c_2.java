// Stand-in for MPAndroidChart Chart under its short name: holds the data, highlights, marker and
// animator of a chart view; a tap highlights the nearest entry and tells the listener.
package s7;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;

public abstract class c_2 extends ViewGroup {
    /** Animator. */
    public final ChartAnimator I;
    /** Highlighted entries. */
    public w7.d_2[] O;
    /** Whether the marker is drawn. */
    public boolean Q = true;
    protected u7.g_2 data;
    protected t7.d_2 marker;
    protected final t7.e_2 legend = new t7.e_2();
    protected t7.c_2 description = new t7.c_2();
    protected final b8.i_2 viewPort = new b8.i_2();
    protected boolean touchEnabled = true;
    protected z7.d_2 selectionListener;

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        I = new ChartAnimator(animation -> postInvalidate());
    }

    public u7.g_2 getData() {
        return data;
    }

    public void setData(u7.g_2 value) {
        data = value;
        O = null;
        f();
    }

    /** Recomputes after a data change and redraws. */
    public void f() {
        if (data != null) {
            data.k();
        }
        invalidate();
    }

    public w7.d_2[] getHighlighted() {
        return O;
    }

    public void setLastHighlighted(w7.d_2[] highlights) {
        O = highlights;
        invalidate();
    }

    /** Whether something is highlighted. */
    public boolean h() {
        return O != null && O.length > 0 && O[0] != null;
    }

    /** Highlights an entry (null clears), telling the listener when asked. */
    public void d(w7.d_2 highlight, boolean callListener) {
        Entry entry = highlight == null || data == null ? null : data.h(highlight);
        O = entry == null ? null : new w7.d_2[] {highlight};
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.d();
                selectionListener.l();
            } else {
                selectionListener.h(entry, highlight);
                selectionListener.p(entry, highlight);
            }
        }
        invalidate();
    }

    public void setOnChartValueSelectedListener(z7.d_2 listener) {
        selectionListener = listener;
    }

    public t7.d_2 getMarker() {
        return marker;
    }

    public void setMarker(t7.d_2 value) {
        marker = value;
    }

    public void setDrawMarkers(boolean value) {
        Q = value;
    }

    public void setDescription(t7.c_2 value) {
        description = value;
    }

    public void setTouchEnabled(boolean value) {
        touchEnabled = value;
    }

    public t7.e_2 getLegend() {
        return legend;
    }

    public b8.i_2 getViewPortHandler() {
        return viewPort;
    }

    public ChartAnimator getAnimator() {
        return I;
    }

    /** Draws the marker at each highlight. */
    public void b(Canvas canvas) {
        if (!Q || !h() || marker == null || data == null) {
            return;
        }
        for (w7.d_2 high : O) {
            Entry e = data.h(high);
            if (e == null) {
                continue;
            }
            marker.b(e, high);
            marker.a(canvas, high.i, high.j);
        }
    }

    /** The highlight for a touch point, or null. */
    protected abstract w7.d_2 highlightAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            d(highlightAt(event.getX(), event.getY()), true);
            performClick();
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float side = b8.h.c(24f);
        viewPort.setChartDimens(w, h, side, b8.h.c(8f), side, b8.h.c(20f));
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
