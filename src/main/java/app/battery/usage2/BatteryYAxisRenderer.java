/*
 * Draws the battery chart's Y axis beside the plot: value labels, a "(%)" unit caption, horizontal
 * grid lines, and limit lines with a numeric label. For chart types 100 and 101 it also draws a
 * rounded "average" badge under each limit label. All paints are built once from theme resources
 * in the constructor and reused on every frame. Label drawing compares getSelectedValue, the limit
 * of the first enabled limit line, against the axis range to decide which labels and whether the
 * unit caption are hidden. In RTL locales every label moves to the left of the plot and gets a
 * right-to-left mark prefix.
 */
package app.battery.usage2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.samsung.android.lool.R;

import app.ui.widget.RoundedCornerUtils;
import app.widget.util.WidgetUtilsKt;
import chart.axis.AxisRenderer;

import java.util.ArrayList;
import java.util.Iterator;

public final class BatteryYAxisRenderer extends AxisRenderer {
    public final Context context;
    public final Resources resources;
    public final int chartType;
    public final Paint labelPaint;
    public final Paint gridPaint;
    public final Paint limitLinePaint;
    public final Paint averageBgPaint;
    public final TextPaint averageTextPaint;
    public final Paint unitPaint;

    public BatteryYAxisRenderer(Context context, b8.i_2 chartViewport, t7.j_2 axisSettings, b8.g_2 transformer, int chartType) {
        super(chartViewport, axisSettings, transformer);
        this.context = context;
        this.resources = context.getResources();
        this.chartType = chartType;

        // Paint(1) sets the anti-alias flag, because Paint.ANTI_ALIAS_FLAG equals 1.
        Paint labelPaint = new Paint(1);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(resources.getDimension(R.dimen.battery_graph_label_text_size));
        labelPaint.setColor(context.getColor(R.color.battery_graph_label_text_color_theme));
        labelPaint.setFakeBoldText(false);
        // Typeface.create with a weight picks weight 400, the regular weight, from the "sec"
        // family, not italic.
        labelPaint.setTypeface(Typeface.create(Typeface.create("sec", Typeface.NORMAL), 400, false));
        this.labelPaint = labelPaint;

        Paint gridPaint = new Paint(1);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(resources.getDimension(R.dimen.battery_graph_grid_line_width));
        gridPaint.setColor(context.getColor(R.color.battery_graph_grid_color_theme));
        this.gridPaint = gridPaint;

        // Starts out the same as the grid paint but is kept separate, because renderLimitLines
        // sets a per-line dash effect on it that must not carry over to grid lines.
        Paint limitLinePaint = new Paint(1);
        limitLinePaint.setStyle(Paint.Style.STROKE);
        limitLinePaint.setStrokeWidth(resources.getDimension(R.dimen.battery_graph_grid_line_width));
        limitLinePaint.setColor(context.getColor(R.color.battery_graph_grid_color_theme));
        this.limitLinePaint = limitLinePaint;

        Paint averageBgPaint = new Paint(1);
        averageBgPaint.setStyle(Paint.Style.FILL);
        averageBgPaint.setColor(context.getColor(R.color.battery_graph_average_bg_color_theme));
        // The badge shadow is offset only vertically, with radius, offset and colour taken from
        // resources.
        averageBgPaint.setShadowLayer(resources.getDimension(R.dimen.avg_label_shadow_radius), 0.0f, resources.getDimension(R.dimen.avg_label_shadow_offset_y), context.getColor(R.color.avg_label_shadow_color));
        this.averageBgPaint = averageBgPaint;

        TextPaint textPaint = new TextPaint(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(resources.getDimension(R.dimen.battery_graph_label_text_size));
        textPaint.setColor(context.getColor(R.color.battery_graph_average_text_color_theme));
        // Weight 600 makes the badge text heavier than the regular axis labels.
        textPaint.setTypeface(Typeface.create(Typeface.create("sec", Typeface.NORMAL), 600, false));
        this.averageTextPaint = textPaint;

        Paint unitPaint = new Paint(1);
        unitPaint.setStyle(Paint.Style.FILL);
        unitPaint.setTextSize(resources.getDimension(R.dimen.battery_graph_label_text_size));
        unitPaint.setColor(context.getColor(R.color.battery_graph_label_text_color_theme));
        unitPaint.setFakeBoldText(false);
        unitPaint.setTypeface(Typeface.create(Typeface.create("sec", Typeface.NORMAL), 400, false));
        this.unitPaint = unitPaint;
    }

    @Override
    public final void drawLabelText(Canvas canvas, float fixedPosition, float[] positions, float offset) {
        boolean skip;
        b8.i_2 chartViewport = b;
        t7.j_2 axisSettings = this.axis;
        // includeFirst and includeLast decide whether index 0 and the last entry are drawn. For
        // example, entryCount 5 with both false draws indices 1 to 3.
        int i = !axisSettings.includeFirst ? 1 : 0;
        int end = axisSettings.includeLast ? axisSettings.entryCount : axisSettings.entryCount - 1;
        this.u.set(this.labelPaint);
        while (i < end) {
            // Labels that would collide with the limit line label are not drawn
            skip = false;
            // For types 100 and 101, the label whose entry equals axisMaximum is hidden when the
            // selected value is at most 30% of the range. For example, a limit of 24 on a range of
            // 100 gives 0.24, so that label is hidden.
            if (this.chartType == 100 || this.chartType == 101) {
                float entry = axisSettings.entries[i];
                float selectedValue = getSelectedValue();
                float range = axisSettings.range;
                if (entry == axisSettings.axisMaximum && selectedValue / range <= 0.3f) {
                    skip = true;
                }
            }
            // For these four types, the first enabled limit line's value is found again inline,
            // with 0 when there is none. The entry equal to the range is then hidden only when
            // that value is above 90.
            if (this.chartType == 104 || this.chartType == 105 || this.chartType == 102 || this.chartType == 103) {
                float[] entries = axisSettings.entries;
                ArrayList<t7.g_2> limitLines = axisSettings.limitLines;
                float entry = entries[i];
                float range = axisSettings.range;
                float value = 0.0f;
                if (limitLines != null && !limitLines.isEmpty()) {
                    Iterator<t7.g_2> it = limitLines.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else {
                            t7.g_2 next = it.next();
                            if (next.enabled) {
                                value = next.limit;
                                break;
                            }
                        }
                    }
                }
                if (entry == range && value > 0.0f && value > 90.0f) {
                    skip = true;
                }
            }
            if (!skip) {
                // In LTR the label starts a margin to the right of the content. In RTL the
                // measured width is subtracted, so the label ends a margin to the left of the
                // content.
                float labelX = RoundedCornerUtils.isRtlLocale() ? (chartViewport.contentRect.left - this.resources.getDimension(R.dimen.battery_graph_label_margin_start)) - ((int) this.labelPaint.measureText(this.axis.getLabel(i))) : chartViewport.contentRect.right + this.resources.getDimension(R.dimen.battery_graph_label_margin_start);
                // U+200F right-to-left mark keeps the label direction in RTL layouts
                canvas.drawText(RoundedCornerUtils.isRtlLocale() ? "\u200f" + this.axis.getLabel(i) : this.axis.getLabel(i), labelX, positions[(i * 2) + 1] + offset, this.u);
            }
            i++;
        }
        // For types 100 and 101 the unit caption is left out when the selected value is at most
        // 15% of the range, for example 10 on 100. Every other type always draws it.
        if ((this.chartType != 100 && this.chartType != 101) || !(getSelectedValue() / this.axis.range <= 0.15f)) {
            String string = "(%)";
            float textWidth = (int) this.unitPaint.measureText("(%)");
            float textHeight = b8.h.calcTextHeight(this.unitPaint, "(%)");
            float marginStart = this.resources.getDimension(R.dimen.battery_graph_label_margin_start);
            float marginTop = this.resources.getDimension(R.dimen.battery_graph_label_margin_top);
            float unitX = RoundedCornerUtils.isRtlLocale() ? (chartViewport.contentRect.left - marginStart) - textWidth : chartViewport.contentRect.right + marginStart;
            // The baseline sits below the content bottom by the top margin plus the text height,
            // so the caption sits fully under the plot area.
            float unitY = chartViewport.contentRect.bottom + marginTop + textHeight;
            if (RoundedCornerUtils.isRtlLocale()) {
                string = "\u200f(%)";
            }
            canvas.drawText(string, unitX, unitY, this.unitPaint);
        }
    }

    @Override
    public final void renderGridLines(Canvas canvas) {
        b8.i_2 chartViewport = b;
        t7.j_2 axisSettings = this.axis;
        if (axisSettings.a && axisSettings.p) {
            int save = canvas.save();
            RectF contentRect = chartViewport.contentRect;
            RectF clipRect = this.clipBounds;
            clipRect.set(contentRect);
            // A negative inset widens the clip vertically by the grid line width, so lines lying
            // on the top or bottom edge are not cut in half.
            clipRect.inset(0.0f, -this.axis.gridLineWidth);
            canvas.clipRect(clipRect);
            float[] positions = computeLabelPositions();
            Path gridPath = this.gridPath;
            gridPath.reset();
            // positions holds x,y pairs, so stepping by 2 visits each label. Only the y value is
            // used, and each line spans the full content width.
            for (int i = 0; i < positions.length; i += 2) {
                float[] points = new float[positions.length];
                System.arraycopy(positions, 0, points, 0, positions.length);
                Paint paint = this.gridPaint;
                if (i == 0) {
                    // Snap the first line to the pixel grid so odd stroke widths stay sharp
                    int strokeWidth = Math.round(paint.getStrokeWidth());
                    // For example, with a stroke width of 3 a y of 100.2 becomes 100.5; with a
                    // stroke width of 2 it becomes 100.
                    points[i + 1] = Math.round(points[i + 1]) + ((strokeWidth & 1) == 1 ? 0.5f : 0.0f);
                }
                gridPath.moveTo(chartViewport.contentRect.left, points[i + 1]);
                gridPath.lineTo(chartViewport.contentRect.right, points[i + 1]);
                canvas.drawPath(gridPath, paint);
                gridPath.reset();
            }
            // Restoring to the saved count removes the widened clip before other renderers draw.
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void renderLimitLines(Canvas canvas) {
        b8.i_2 chartViewport = b;
        t7.j_2 axisSettings = this.axis;
        boolean enabled = axisSettings.a;
        ArrayList<t7.g_2> limitLines = axisSettings.limitLines;
        if (enabled) {
            for (int i = 0; i < limitLines.size(); i++) {
                t7.g_2 limitLine = limitLines.get(i);
                if (limitLine.enabled) {
                    float value = limitLine.limit;
                    float lineY = this.d.d(0.0f, value).c;
                    float left = chartViewport.contentRect.left;
                    float right = chartViewport.contentRect.right;
                    // The line is drawn only when its y lies within the content's top and bottom.
                    // The numeric label and badge after this block are drawn either way.
                    if (!(lineY < chartViewport.contentRect.top) && !(lineY > chartViewport.contentRect.bottom)) {
                        DashPathEffect dashPathEffect = limitLine.k;
                        Paint paint = this.limitLinePaint;
                        // The paint is shared by every limit line, so an undashed line must clear
                        // the effect or it would keep the previous line's dash.
                        if (dashPathEffect == null) {
                            paint.setPathEffect(null);
                        } else {
                            paint.setPathEffect(dashPathEffect);
                        }
                        canvas.drawLine(left, lineY, right, lineY, paint);
                    }
                    String label = WidgetUtilsKt.formatNumber((int) value);
                    float labelWidth = (int) this.labelPaint.measureText(label);
                    // Adding half the text height to the line's y centres the label vertically on
                    // the line.
                    float labelY = b8.h.calcTextHeight(this.labelPaint, label) / 2.0f + lineY;
                    float marginStart = this.resources.getDimension(R.dimen.battery_graph_label_margin_start);
                    float labelX = RoundedCornerUtils.isRtlLocale() ? (left - marginStart) - labelWidth : right + marginStart;
                    if (RoundedCornerUtils.isRtlLocale()) {
                        label = "\u200f" + label;
                    }
                    canvas.drawText(label, labelX, labelY, this.labelPaint);
                    if (this.chartType == 100 || this.chartType == 101) {
                        String string = this.context.getString(R.string.avg);
                        // The badge is centred horizontally a fixed offset outside the content
                        // edge, on the same side as the labels.
                        float centerOffset = this.resources.getDimensionPixelSize(R.dimen.battery_graph_limit_label_center_offset);
                        float centerX = RoundedCornerUtils.isRtlLocale() ? left - centerOffset : right + centerOffset;
                        float textWidth = (int) this.averageTextPaint.measureText(string);
                        float minBgWidth = this.resources.getDimensionPixelSize(R.dimen.daily_usage_graph_average_label_bg_width);
                        // The badge width is the text width plus padding on both sides, clamped
                        // between the minimum and maximum widths. For example, text 40 with
                        // padding 8 gives 56; a minimum of 48 and a maximum of 80 leave it at 56.
                        float bgWidth = Math.min(this.resources.getDimensionPixelSize(R.dimen.daily_usage_graph_average_label_bg_max_width), Math.max(minBgWidth, textWidth + (this.resources.getDimensionPixelSize(R.dimen.daily_usage_graph_average_label_bg_padding_horizontal) * 2.0f)));
                        float bgHeight = this.resources.getDimensionPixelSize(R.dimen.daily_usage_graph_average_label_bg_height);
                        float bgRadius = this.resources.getDimensionPixelSize(R.dimen.daily_usage_graph_average_label_bg_radius);
                        float bgMarginTop = this.resources.getDimensionPixelSize(R.dimen.daily_usage_graph_average_label_bg_margin_top);
                        float bgLeft = centerX - (bgWidth / 2.0f);
                        // The badge hangs below the limit label's baseline by its top margin.
                        float bgTop = labelY + bgMarginTop;
                        canvas.drawRoundRect(new RectF(bgLeft, bgTop, bgLeft + bgWidth, bgHeight + bgTop), bgRadius, bgRadius, this.averageBgPaint);
                        // The text is ellipsized to the badge's inner width, so a translation
                        // wider than the maximum badge ends in an ellipsis instead of spilling
                        // out.
                        CharSequence ellipsized = TextUtils.ellipsize(string, this.averageTextPaint, bgWidth - (this.resources.getDimensionPixelSize(R.dimen.daily_usage_graph_average_label_bg_padding_horizontal) * 2.0f), TextUtils.TruncateAt.END);
                        float ellipsizedWidth = (int) this.averageTextPaint.measureText(ellipsized.toString());
                        float textHeight = b8.h.calcTextHeight(this.averageTextPaint, "A");
                        // Centres the ellipsized text horizontally in the badge. The baseline sits
                        // half the height of "A" below the badge's vertical middle, which centres
                        // capital letters.
                        canvas.drawText(ellipsized, 0, ellipsized.length(), (bgWidth - ellipsizedWidth) / 2.0f + bgLeft, (bgTop + (bgHeight + bgTop)) / 2.0f + textHeight / 2.0f, this.averageTextPaint);
                    }
                }
            }
        }
    }

    /**
     * Returns the limit of the first enabled limit line, in list order, or 0 when the list is
     * null, empty, or has no enabled line.
     */
    public final float getSelectedValue() {
        ArrayList<t7.g_2> limitLines = this.axis.limitLines;
        if (limitLines == null || limitLines.isEmpty()) {
            return 0.0f;
        }
        Iterator<t7.g_2> it = limitLines.iterator();
        while (it.hasNext()) {
            t7.g_2 next = it.next();
            if (next.enabled) {
                return next.limit;
            }
        }
        return 0.0f;
    }
}
