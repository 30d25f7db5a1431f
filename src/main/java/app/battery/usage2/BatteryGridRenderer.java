package app.battery.usage2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.samsung.android.lool.R;

import axis.HorizontalAxis;
import app.util.TimeFormatUtils;
import chart.axis.BaseBarRenderer;
import utils.ChartViewport;
import utils.MatrixTransform;
import utils.ValueTransformer;
import app.ui.widget.RoundedCornerUtils;

/**
 * Draws alternating background bands four axis units wide, plus two hour labels: hour 0 at value 0
 * and hour 12 at value 24. In right-to-left layouts both the bands and the labels use negated
 * values.
 */
public final class BatteryGridRenderer extends BaseBarRenderer {
    public final Context context;
    public final Resources resources;
    public final Paint bandPaint;
    public final Paint baseBandPaint;
    public final Paint labelTextPaint;

    public BatteryGridRenderer(Context context, ChartViewport chartViewport, HorizontalAxis horizontalAxis, ValueTransformer transformer) {
        super(chartViewport, horizontalAxis, transformer);
        this.resources = context.getResources();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the other two paints use it too.
        Paint paint = new Paint(1);
        paint.setColor(context.getColor(R.color.battery_graph_grid_band_color_theme));
        paint.setStyle(Paint.Style.FILL);
        this.bandPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(context.getColor(R.color.battery_graph_grid_band_base_color_theme));
        paint2.setStyle(Paint.Style.FILL);
        this.baseBandPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setTextSize(this.resources.getDimension(R.dimen.battery_graph_label_text_size));
        paint3.setColor(context.getColor(R.color.battery_graph_label_text_color_theme));
        paint3.setFakeBoldText(false);
        // Weight 400, not italic. Fake bold stays off so the weight alone sets the stroke.
        paint3.setTypeface(Typeface.create(Typeface.create("sec", 0), 400, false));
        this.labelTextPaint = paint3;
        this.context = context;
    }

    /**
     * The value is converted to pixels with y fixed at 0, and labels outside the content's x
     * bounds are skipped. The shared axisLabelPaint is overwritten on every call.
     */
    public final void drawHourLabel(Canvas canvas, float value, String label, MatrixTransform anchor) {
        float[] points = {value, 0.0f};
        transformer.valuesToPixels(points);
        ChartViewport chartViewport = (ChartViewport) this.viewPort;
        if (chartViewport.isInBoundsX(points[0])) {
            // The label sits a resource margin below the bottom of the chart content.
            float labelY = this.resources.getDimension(R.dimen.battery_graph_label_margin_top) + chartViewport.contentRect.bottom;
            Paint labelPaint = this.axisLabelPaint;
            labelPaint.set(this.labelTextPaint);
            drawLabel(points[0], labelY, canvas, labelPaint == null ? anchor : anchor, label);
        }
    }

    @Override
    public final void drawLabels(Canvas canvas, float position, MatrixTransform anchor) {
        // Throws NullPointerException at once if axis is null.
        axis.getClass();
        boolean isRtlLocale = RoundedCornerUtils.isRtlLocale();
        // Right-to-left layouts flip the anchor to x = 1 and negate the hour-12 value, so the
        // labels follow the mirrored bands.
        float anchorX = isRtlLocale ? 1.0f : 0.0f;
        float noonValue = isRtlLocale ? -24.0f : 24.0f;
        MatrixTransform labelAnchor = MatrixTransform.obtain(anchorX, anchor.y);
        Context context = this.context;
        drawHourLabel(canvas, 0.0f, TimeFormatUtils.formatHourOfDay(context, 0), labelAnchor);
        drawHourLabel(canvas, noonValue, TimeFormatUtils.formatHourOfDay(context, 12), labelAnchor);
        // Paired with obtain above; labelAnchor is not used after this point.
        MatrixTransform.recycle(labelAnchor);
    }

    @Override
    public final void renderGridLines(Canvas canvas) {
        HorizontalAxis horizontalAxis = this.axis;
        if (horizontalAxis.enabled) {
            RectF rectF = ((ChartViewport) this.viewPort).contentRect;
            float top = rectF.top;
            float bottom = rectF.bottom;
            boolean isRtlLocale = RoundedCornerUtils.isRtlLocale();
            // The span is taken as an absolute value, so a reversed min and max still works. For
            // example, 0..48 gives 12 bands, while 0..50 gives ceil(12.5) = 13, so the last band
            // runs past the maximum.
            int bandCount = (int) Math.ceil(Math.abs(horizontalAxis.axisMaximum - horizontalAxis.axisMinimum) / 4.0f);
            // Alternating bands, each four units wide, mirrored for right-to-left layouts
            for (int band = 0; band < bandCount; band++) {
                // Band 2 covers 8..12, or -8..-12 when right-to-left.
                float[] bandPoints = isRtlLocale ? new float[]{-(band * 4), 0.0f, -((band + 1) * 4), 0.0f} : new float[]{band * 4, 0.0f, (band + 1) * 4, 0.0f};
                transformer.valuesToPixels(bandPoints);
                // Negated values can come out in either order after the transform, so the edges
                // are sorted before drawRect.
                float min = Math.min(bandPoints[0], bandPoints[2]);
                float max = Math.max(bandPoints[0], bandPoints[2]);
                // Even bands use bandPaint and odd bands use baseBandPaint.
                if (band % 2 == 0) {
                    canvas.drawRect(min, top, max, bottom, this.bandPaint);
                } else {
                    canvas.drawRect(min, top, max, bottom, this.baseBandPaint);
                }
            }
        }
    }
}
