package app.battery.graph;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.samsung.android.lool.R;

import renderer.ChartRendererXAxis;
import app.analytics.util.TimeFormatUtils;
import utils.PointD;
import utils.Transformer;
import utils.ViewPortHandler;
import common.ContextUtils;
import axis.AxisModel;

/**
 * Draws alternating background bands every 4 x units and only two axis labels, for hour 0 and hour
 * 12.
 */
public final class BatteryGridRenderer extends ChartRendererXAxis {
    public final Context context;
    public final Resources resources;

    public final Paint gridPaint;
    public final Paint bandPaint;
    public final Paint labelPaint;

    public BatteryGridRenderer(Context context, ViewPortHandler viewPortHandler, AxisModel axisModel, Transformer transformer) {
        super(viewPortHandler, axisModel, transformer);

        this.context = context;
        this.resources = context.getResources();

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(context.getColor(R.color.battery_graph_grid_band_color_theme));
        gridPaint.setStyle(Paint.Style.FILL);

        bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bandPaint.setColor(context.getColor(R.color.battery_graph_grid_band_base_color_theme));
        bandPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(resources.getDimension(R.dimen.battery_graph_label_text_size));
        labelPaint.setColor(context.getColor(R.color.battery_graph_label_text_color_theme));
        labelPaint.setFakeBoldText(false);
        labelPaint.setTypeface(Typeface.create(Typeface.create("sec", 0), 400, false));
    }

    @Override
    public final void drawGridLines(Canvas canvas) {
        AxisModel axis = this.axisModel;
        if (axis.enabled) {
            float contentTop = ((ViewPortHandler) viewPortHandler).contentRect.top;
            float contentBottom = ((ViewPortHandler) viewPortHandler).contentRect.bottom;
            boolean isRtl = ContextUtils.isRtl();
            // alternating bands, each 4 axis units wide
            int totalSegments = (int) Math.ceil(Math.abs(axis.max - axis.min) / 4f);
            for (int i = 0; i < totalSegments; i++) {
                float startValue, endValue;
                // In RTL the bands run toward negative x values.
                if (isRtl) {
                    startValue = (-i) * 4;
                    endValue = (-(i + 1)) * 4;
                } else {
                    startValue = i * 4;
                    endValue = (i + 1) * 4;
                }
                float[] points = new float[]{startValue, 0, endValue, 0};
                transformer.pointValuesToPixel(points);
                // min and max keep left below right whichever way the transform maps x.
                float left = Math.min(points[0], points[2]);
                float right = Math.max(points[0], points[2]);
                // Even-numbered bands use gridPaint and odd-numbered ones use bandPaint.
                if (i % 2 == 0) {
                    canvas.drawRect(left, contentTop, right, contentBottom, gridPaint);
                } else {
                    canvas.drawRect(left, contentTop, right, contentBottom, bandPaint);
                }
            }
        }
    }

    @Override
    public final void drawAxisLabels(Canvas canvas, float point, PointD pointD) {
        boolean isRtl = ContextUtils.isRtl();
        // The hour-12 label sits at x 24, or -24 in RTL, matching the mirrored band values.
        float rightLabelAdjustment = isRtl ? -24f : 24f;
        // Obtained from getInstance and handed back with recycle once both labels are drawn.
        PointD labelOffset = PointD.getInstance(isRtl ? 1f : 0f, pointD.y);

        drawLabel(canvas, 0f, TimeFormatUtils.formatHourOfDay(context, 0), labelOffset);
        drawLabel(canvas, rightLabelAdjustment, TimeFormatUtils.formatHourOfDay(context, 12), labelOffset);
        PointD.recycle(labelOffset);
    }

    public final void drawLabel(Canvas canvas, float x, String label, PointD anchor) {
        float[] coords = {x, 0f};
        transformer.pointValuesToPixel(coords);
        float posX = coords[0];
        ViewPortHandler vpHandler = (ViewPortHandler) viewPortHandler;
        // Labels whose x falls outside the content area are not drawn.
        if (!vpHandler.isInBoundsX(posX)) return;
        float posY = vpHandler.contentRect.bottom + resources.getDimension(R.dimen.battery_graph_label_margin_top);
        // Copies labelPaint's attributes into the shared textPaintBuffer before drawing.
        textPaintBuffer.set(labelPaint);
        drawLabelAt(posX, posY, canvas, anchor, label);
    }

}
