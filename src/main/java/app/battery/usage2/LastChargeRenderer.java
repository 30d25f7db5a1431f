/*
 * Renders a combined chart's line layer, with rendererType 1 switching to custom drawing and any
 * other type deferring to the superclass. In type 1, E0 draws only the per-point circles through
 * J0, G0 runs the superclass pass with the j flag of the "psmEstimated" set cleared and then
 * restored, J0 paints each visible point in its own color, and L0 replaces the "psmEstimated" line
 * with evenly spaced dots. The circle and dot passes share the paint in d.
 */
package app.battery.usage2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public final class LastChargeRenderer extends a8.i_2 {
    public final int rendererType;

    public LastChargeRenderer(CombinedChart combinedChart, ChartAnimator chartAnimator, b8.i_2 viewPortHandler, int i) {
        super(combinedChart, chartAnimator, viewPortHandler);
        this.rendererType = i;
    }

    @Override
    public void E0(Canvas canvas) {
        switch (this.rendererType) {
            case 1:
                J0(canvas);
                return;
            default:
                super.E0(canvas);
                return;
        }
    }

    @Override
    public void G0(Canvas canvas) {
        switch (this.rendererType) {
            case 1:
                x7.c_2 provider = this.x;
                // With no line data the type 1 pass returns without calling the superclass, so
                // nothing is drawn.
                if (provider.getLineData() != null) {
                    // Clear the flag of the "psmEstimated" set while drawing, then restore it
                    u7.d_2 estimatedSet = (u7.j_2) provider.getLineData().e("psmEstimated");
                    // The saved value is restored after super.G0, so the cleared flag affects only
                    // this draw pass; when the set is missing nothing is changed.
                    boolean previousFlag = estimatedSet != null ? estimatedSet.j : false;
                    if (estimatedSet != null) {
                        estimatedSet.j = false;
                    }
                    super.G0(canvas);
                    if (estimatedSet != null) {
                        estimatedSet.j = previousFlag;
                        return;
                    }
                    return;
                }
                return;
            default:
                super.G0(canvas);
                return;
        }
    }

    @Override
    public void J0(Canvas canvas) {
        switch (this.rendererType) {
            case 1:
                // L0 also uses this paint, so its style is set to fill here before any circle is
                // drawn.
                Paint.Style style = Paint.Style.FILL;
                Paint paint = this.d;
                paint.setStyle(style);
                // phaseY scales each point's y before transforming, so the circles follow the
                // chart's vertical animation.
                float phaseY = this.c.getPhaseY();
                CombinedChart combinedChart = this.x;
                for (u7.j_2 iLineDataSet : (ArrayList<u7.j_2>) combinedChart.getLineData().i) {
                    if (iLineDataSet.n && iLineDataSet.I && iLineDataSet.o.size() != 0) {
                        a8.c_2 axisRange = this.v;
                        // After axisRange.E runs, indices from its b through b plus d inclusive
                        // are visited; e.g. b = 3 and d = 4 visit 3 to 7.
                        axisRange.E(combinedChart, iLineDataSet);
                        b8.i_2 mViewPortHandler = this.b;
                        b8.g_2 trans = combinedChart.i(iLineDataSet.d);
                        float pointCircleRadius = iLineDataSet.E;
                        RectF rectF = mViewPortHandler.b;
                        Log.d("LastChargeRenderer", "drawCircles: Starting loop for '" + iLineDataSet.c + "'. Min: " + axisRange.b + ", Max: " + (axisRange.d + axisRange.b));
                        int index = axisRange.b;
                        while (index <= axisRange.d + axisRange.b) {
                            Entry e = iLineDataSet.g(index);
                            // A missing entry ends this set's loop rather than being skipped, so
                            // later indices are not drawn.
                            if (e == null) {
                                Log.w("LastChargeRenderer", "drawCircles: Entry at index " + index + " is null. Breaking inner loop.");
                                break;
                            }
                            float[] pos = {e.a(), e.b() * phaseY};
                            trans.k(pos);
                            float pointX = pos[0];
                            float pointY = pos[1];
                            // A circle wholly past the right edge ends the loop, while one past
                            // the left, top or bottom edge is only skipped; e.g. with radius 4 and
                            // right edge 100, x = 105 stops the loop but x = 103 goes on to the
                            // other checks.
                            if (pointX - pointCircleRadius > rectF.right) {
                                Log.d("LastChargeRenderer", "drawCircles: Point " + index + " (" + pointX + ", " + pointY + ") with radius " + pointCircleRadius + " is completely out of bounds (right). Breaking inner loop.");
                                break;
                            } else if (pointX + pointCircleRadius < rectF.left || pointY + pointCircleRadius < rectF.top || pointY - pointCircleRadius > rectF.bottom) {
                                Log.d("LastChargeRenderer", "drawCircles: Point " + index + " (" + pointX + ", " + pointY + ") with radius " + pointCircleRadius + " is out of bounds (left, top, or bottom). Continuing.");
                            } else {
                                // Each point's color comes from C at the same index, so C needs an
                                // element for every visited index.
                                paint.setColor(iLineDataSet.C.get(index).intValue());
                                Log.d("LastChargeRenderer", "drawCircles: Drawing circle for point " + index + " at (" + pos[0] + ", " + pos[1] + ")");
                                // The radius is E, the same value used in the bounds checks above.
                                canvas.drawCircle(pos[0], pos[1], iLineDataSet.E, paint);
                            }
                            index++;
                        }
                    }
                }
                return;
            default:
                super.J0(canvas);
                return;
        }
    }

    @Override
    public void L0(Canvas canvas, u7.j_2 iLineDataSet) {
        switch (this.rendererType) {
            case 1:
                String str = iLineDataSet.c;
                // The name match ignores case; any other set in type 1 goes to the superclass L0.
                if (str != null && str.equalsIgnoreCase("psmEstimated")) {
                    // The estimated set is drawn as dots every 15px on the line from its first to its last entry
                    int count = iLineDataSet.o.size();
                    // Fewer than two elements in o leave no segment to dot, so nothing is drawn.
                    if (count >= 2) {
                        b8.g_2 trans = this.x.i(iLineDataSet.d);
                        Entry e = iLineDataSet.g(0);
                        Entry e2 = iLineDataSet.g(count - 1);
                        if (e != null && e2 != null) {
                            float[] startCoord = {e.a(), e.b()};
                            float[] endCoord = {e2.a(), e2.b()};
                            trans.k(startCoord);
                            trans.k(endCoord);
                            float startX = startCoord[0];
                            float startY = startCoord[1];
                            float endX = endCoord[0];
                            float endY = endCoord[1];
                            float dx = endX - startX;
                            float dy = endY - startY;
                            // sqrt is the segment's length after transformation; e.g. dx = 30 and
                            // dy = 40 give 50.
                            float sqrt = (float) Math.sqrt((dy * dy) + (dx * dx));
                            float phaseY = this.c.getPhaseY();
                            Paint.Style style = Paint.Style.FILL;
                            Paint paint = this.d;
                            paint.setStyle(style);
                            paint.setColor(iLineDataSet.d());
                            paint.setStrokeWidth(iLineDataSet.z);
                            paint.setAntiAlias(true);
                            // Transforming (0, 0) gives baseY, the y of value zero, which the
                            // phaseY scaling pivots on.
                            float[] origin = {0.0f, 0.0f};
                            trans.k(origin);
                            float baseY = origin[1];
                            // Dots start half a step in and repeat every 15, so a length of 50
                            // gets dots at 7.5, 22.5 and 37.5, and 52.5 falls past the end.
                            float currentPos = 7.5f;
                            while (currentPos <= sqrt) {
                                float ratio = currentPos / sqrt;
                                float currentX = (ratio * dx) + startX;
                                // Only y is scaled by phaseY, measured from baseY, so the dots
                                // rise from the zero line during animation while x stays fixed.
                                float currentY = (((ratio * dy) + startY) - baseY) * phaseY;
                                canvas.drawCircle(currentX, baseY + currentY, 3.0f, paint);
                                currentPos += 15.0f;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                super.L0(canvas, iLineDataSet);
                return;
            default:
                super.L0(canvas, iLineDataSet);
                return;
        }
    }
}
