/*
 * Draws one row of weekday abbreviations across the date picker's calendar width, starting at the
 * picker's first day of week. Colours come from a per-day pattern string, which the first loop of
 * each draw turns into a table indexed by Calendar day-of-week value modulo the week length. The
 * second loop formats each weekday with the picker's formatter, centres it in its cell and mirrors
 * the order for right-to-left layouts. Every layout number is read from the picker on each draw.
 */
package androidx.picker.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import app.picker.resources.ColorResources;
import app.picker.resources.DimenRes;
import app.picker.resources.StyleableResources;

import util.GradientHelper;

import java.util.Calendar;

/**
 * Label of the days of a week text views
 */
public final class WeekLabelView extends View {

    public final int dayTextColor;

    public final Paint paint;

    public final int[] dayColors;
    public final String dayPattern;
    public final Calendar calendar;

    public final int saturdayTextColor;

    public final SeslDatePicker picker;
    public final int sundayTextColor;


    public WeekLabelView(SeslDatePicker picker, Context context, TypedArray attributes) {
        super(context);

        this.picker = picker;
        this.dayColors = new int[7];
        this.calendar = Calendar.getInstance();

        Resources resources = context.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(DimenRes.sesl_date_picker_month_day_label_text_size);
        this.dayTextColor = attributes.getColor(StyleableResources.DatePicker_dayTextColor, resources.getColor(ColorResources.sesl_date_picker_normal_text_color_light));
        this.sundayTextColor = attributes.getColor(StyleableResources.DatePicker_sundayTextColor, resources.getColor(ColorResources.sesl_date_picker_sunday_text_color_light));
        this.saturdayTextColor = ResourcesCompat.getColor(resources, ColorResources.sesl_date_picker_saturday_week_text_color_light, null);
        // A pattern set on the picker overrides the default; it needs at least one character per
        // day in the week.
        if (picker.dayColorPattern != null) {
            this.dayPattern = picker.dayColorPattern;
        } else {
            this.dayPattern = GradientHelper.getDefaultDayColorPattern();
        }

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(dayTextColor);
        this.paint.setTextSize(dimensionPixelSize);
        this.paint.setTypeface(Typeface.create(Typeface.create("sec", 0), 400, false));
        // Centre alignment makes each x coordinate below the middle of its label.
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setFakeBoldText(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startX = picker.dayOfWeekLabelStart;
        int dayOfWeek = 0;
        int x = 0;

        // A zero week length would divide by zero below, so nothing is drawn.
        if (picker.daysInWeek != 0) {
            // The baseline sits at two thirds of the label height; a 30-pixel label puts text at y
            // 20.
            int y = (picker.dayOfWeekLabelHeight * 2) / 3;
            int cellHalfWidth = picker.calendarWidth / (picker.daysInWeek * 2);
            for (int i = 0; i < picker.daysInWeek; i++) {
                // 'B' takes the Saturday colour and 'R' the Sunday colour, both fully opaque;
                // other characters take the normal colour at alpha 204 of 255. With seven days,
                // pattern index 0 lands in slot 2, Calendar's Monday, and index 5 in slot 0, which
                // the draw loop reaches for Saturday (7 mod 7).
                switch (dayPattern.charAt(i)) {
                    case 'B':
                        dayColors[(i + 2) % picker.daysInWeek] = ColorUtils.setAlphaComponent(this.saturdayTextColor, 255);
                        break;
                    case 'R':
                        dayColors[(i + 2) % picker.daysInWeek] = ColorUtils.setAlphaComponent(this.sundayTextColor, 255);
                        break;
                    default:
                        dayColors[(i + 2) % picker.daysInWeek] = ColorUtils.setAlphaComponent(this.dayTextColor, 204);
                        break;
                }
            }

            for (int i = 0; i < picker.daysInWeek; i++) {
                dayOfWeek = (picker.firstDayOfWeek + i) % picker.daysInWeek;
                calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
                String day = picker.dayOfWeekFormatter.format(calendar.getTime()).toUpperCase();

                // Slot 2i + 1 counts half-cells, so the label sits in the middle of cell i; a
                // 700-pixel width over seven days gives 50-pixel halves, placing cell 0 at 50 and
                // cell 6 at 650 past the start. Right-to-left layouts draw the first day in the
                // last cell.
                x = picker.isRtl ? slot(picker.daysInWeek - 1 - i) : slot(i);

                x = (x * cellHalfWidth) + startX;
                paint.setColor(dayColors[dayOfWeek]);
                canvas.drawText(day, x, y, paint);
            }
        }
    }

    private int slot(int p) {
        return p * 2 + 1;
    }
}
