// Stand-in for MPAndroidChart BarLineChartBase under its short name: a chart with x and y axes; it
// scales the data into its content area and draws axes, data, highlights and markers.
package s7;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public abstract class b_2 extends c_2 {
    protected final t7.j_2 axisLeft = new t7.j_2(0);
    protected final t7.j_2 axisRight = new t7.j_2(1);
    protected final t7.i_2 xAxis = new t7.i_2();
    /** Transformers of the left and right axes. */
    public final b8.g_2 r0;
    public final b8.g_2 s0;
    protected a8.g_2 renderer;
    protected a8.k_2 xAxisRenderer;
    protected Object leftAxisRenderer;
    protected Object rightAxisRenderer;
    private float[] extraOffsets = {0f, 0f, 0f, 0f};
    private a8.l_2 leftAxisDrawer;
    private a8.l_2 rightAxisDrawer;

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        r0 = new b8.g_2(viewPort);
        s0 = new b8.g_2(viewPort);
        xAxisRenderer = new a8.k_2(viewPort, xAxis, r0);
        leftAxisDrawer = new a8.l_2(viewPort, axisLeft, r0);
        rightAxisDrawer = new a8.l_2(viewPort, axisRight, s0);
    }

    public t7.j_2 getAxisLeft() {
        return axisLeft;
    }

    public t7.j_2 getAxisRight() {
        return axisRight;
    }

    public t7.i_2 getXAxis() {
        return xAxis;
    }

    /** Transformer of an axis (0 left, 1 right). */
    public b8.g_2 i(int axis) {
        return axis == 0 ? r0 : s0;
    }

    /** Whether an axis is inverted. */
    public boolean j(int axis) {
        return false;
    }

    public float getYChartMax() {
        if (data == null || data.isEmpty()) {
            return 1f;
        }
        return Math.max(axisLeft.range(data.yMin, data.yMax)[1], axisRight.range(data.yMin, data.yMax)[1]);
    }

    public float getYChartMin() {
        if (data == null || data.isEmpty()) {
            return 0f;
        }
        return Math.min(axisLeft.range(data.yMin, data.yMax)[0], axisRight.range(data.yMin, data.yMax)[0]);
    }

    /** Uses a data renderer of this chart library; other renderers are ignored. */
    public void setRenderer(Object value) {
        if (value instanceof a8.g_2) {
            renderer = (a8.g_2) value;
        }
    }

    public a8.k_2 getRendererXAxis() {
        return xAxisRenderer;
    }

    public void setXAxisRenderer(a8.k_2 value) {
        xAxisRenderer = value;
    }

    /** A y-axis renderer of this chart library draws that axis from now on. */
    public void setRendererLeftYAxis(Object value) {
        leftAxisRenderer = value;
        if (value instanceof a8.l_2) {
            leftAxisDrawer = (a8.l_2) value;
        }
    }

    public void setRendererRightYAxis(Object value) {
        rightAxisRenderer = value;
        if (value instanceof a8.l_2) {
            rightAxisDrawer = (a8.l_2) value;
        }
    }

    /** Extra space around the content (left, top, right, bottom). */
    public void l(float left, float top, float right, float bottom) {
        extraOffsets = new float[] {left, top, right, bottom};
        applyOffsets();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        l(left, top, right, bottom);
    }

    public float getYMax() {
        return data == null || data.isEmpty() ? 0f : data.yMax;
    }

    public float getYMin() {
        return data == null || data.isEmpty() ? 0f : data.yMin;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyOffsets();
    }

    private void applyOffsets() {
        float side = b8.h.c(24f);
        viewPort.setChartDimens(getWidth(), getHeight(), side + extraOffsets[0], b8.h.c(8f) + extraOffsets[1],
                side + extraOffsets[2], b8.h.c(20f) + extraOffsets[3]);
        invalidate();
    }

    /** Half a bar width of room at each end of the x range. */
    protected float xPadding() {
        return 0f;
    }

    private void prepareTransformers() {
        float pad = xPadding();
        float[] x = xAxis.range(data.xMin - pad, data.xMax + pad);
        float[] left = axisLeft.range(Math.min(0f, data.yMin), data.yMax);
        float[] right = axisRight.range(Math.min(0f, data.yMin), data.yMax);
        r0.prepare(x[0], x[1] - x[0], left[0], left[1] - left[0], false);
        s0.prepare(x[0], x[1] - x[0], right[0], right[1] - right[0], false);
        xAxisRenderer.dataMin = x[0];
        xAxisRenderer.dataMax = x[1];
        xAxis.computeEntries(data.xMin - pad, data.xMax + pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty() || viewPort.b.isEmpty()) {
            return;
        }
        prepareTransformers();
        if (axisLeft.t || axisRight.t) {
            leftAxisDrawer.render(canvas, Math.min(0f, data.yMin), data.yMax);
            rightAxisDrawer.render(canvas, Math.min(0f, data.yMin), data.yMax);
        }
        xAxisRenderer.renderGrid(canvas);
        if (renderer != null) {
            renderer.D0(canvas);
            if (h()) {
                renderer.F0(canvas, O);
            }
            renderer.E0(canvas);
            renderer.G0(canvas);
        }
        if (!axisLeft.t && !axisRight.t) {
            leftAxisDrawer.render(canvas, Math.min(0f, data.yMin), data.yMax);
            rightAxisDrawer.render(canvas, Math.min(0f, data.yMin), data.yMax);
        }
        xAxisRenderer.H0(canvas);
        b(canvas);
    }

    @Override
    protected w7.d_2 highlightAt(float px, float py) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        prepareTransformers();
        float x = r0.valueAt(px, py).b;
        w7.d_2 best = null;
        float bestDist = Float.MAX_VALUE;
        for (int s = 0; s < data.f(); s++) {
            u7.d_2<?> set = data.d(s);
            if (!set.e || !set.n) {
                continue;
            }
            com.github.mikephil.charting.data.Entry e = set.h(x, Float.NaN, 3);
            if (e != null && Math.abs(e.c - x) < bestDist) {
                bestDist = Math.abs(e.c - x);
                best = new w7.d_2(e.c, e.a, s);
            }
        }
        return best;
    }
}
