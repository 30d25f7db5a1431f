/*
 * Exposes each cell of a month grid as an accessibility virtual view, so screen readers can
 * hit-test, list, describe and click days. Virtual ids run from 1 to 42 over a six-by-seven grid.
 * Subtracting the month view's day offset turns an id into a day of the month, which is zero or
 * negative for leading cells and above daysInMonth for trailing ones. In mode 3 the grid is
 * handled as whole weeks: only the last cell of each row is an id, and descriptions name the
 * week's first and last dates. Every method reads the month view's fields live, and event
 * population also writes its focus state back.
 */
package androidx.picker.widget;

import android.graphics.Rect;
import android.text.format.DateUtils;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.picker.resources.StringResources;
import touchhelper.VirtualViewHelper;

import java.util.ArrayList;
import java.util.Calendar;

public final class DayPickerAccessHelper extends VirtualViewHelper {

    public final MonthView monthView;

    public final Rect boundsRect = new Rect();

    /**
     * Reused by getDateDescription, so each call overwrites the date left by the previous one.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * The second view goes to the superclass, while the first is the one whose fields every method
     * reads.
     */
    public DayPickerAccessHelper(MonthView monthView, MonthView monthView2) {
        super(monthView2);
        this.monthView = monthView;
    }

    @Override
    public final int getVirtualViewAt(float f, float f2) {
        MonthView monthView = this.monthView;
        int dayAtPosition = monthView.getDayAtPosition(f, f2);
        // A day outside an enabled min or max bound yields Integer.MIN_VALUE instead of a cell id.
        if ((monthView.hasMinDate && dayAtPosition < monthView.minDay) || (monthView.hasMaxDate && dayAtPosition > monthView.maxDay)) {
            return Integer.MIN_VALUE;
        }
        // With a day offset of 3, day 5 maps to id 8.
        int virtualViewId = monthView.getDayOffset() + dayAtPosition;
        if (monthView.mode == 3) {
            // Week mode: snap to the last cell of the week row
            virtualViewId += 6;
            // For example, id 10 becomes 16, and subtracting 16 % 7 = 2 gives 14, the last cell of
            // the second row.
            virtualViewId -= virtualViewId % 7;
        }
        return virtualViewId;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        MonthView monthView = this.monthView;
        int dayOffset = monthView.getDayOffset();
        // Ids whose day falls outside an enabled bound are left out, and in mode 3 only multiples
        // of 7, one per row, are kept.
        for (int i = 1; i <= 42; i++) {
            int i2 = i - dayOffset;
            if ((monthView.mode != 3 || i % 7 == 0) && (!monthView.hasMinDate || i2 >= monthView.minDay) && (!monthView.hasMaxDate || i2 <= monthView.maxDay)) {
                arrayList.add(Integer.valueOf(i));
            }
        }
    }

    @Override
    public final boolean performAction(int i, int i2) {
        // Only ACTION_CLICK (16) is handled; any other action reports false.
        if (i2 != 16) {
            return false;
        }
        MonthView monthView = this.monthView;
        int dayOffset = i - monthView.getDayOffset();
        if ((!monthView.hasMinDate || dayOffset >= monthView.minDay) && (!monthView.hasMaxDate || dayOffset <= monthView.maxDay)) {
            // Days at or below zero lie in the previous month: starting from the 1st and adding
            // day - 1 days, day 0 gives that month's last day.
            if (dayOffset <= 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(monthView.year, monthView.month, 1);
                calendar.add(5, dayOffset - 1);
                monthView.onDayClicked(calendar.get(1), calendar.get(2), calendar.get(5), true);
            } else {
                int i3 = monthView.daysInMonth;
                // Days past the month end lie in the next month: in a 31-day month, day 32 adds 1
                // day to the 31st, giving the next month's 1st.
                if (dayOffset > i3) {
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.clear();
                    calendar2.set(monthView.year, monthView.month, monthView.daysInMonth);
                    calendar2.add(5, dayOffset - i3);
                    monthView.onDayClicked(calendar2.get(1), calendar2.get(2), calendar2.get(5), false);
                } else {
                    int i4 = monthView.year;
                    int i5 = monthView.month;
                    // The listener and sound effect run only when a listener is set, but the
                    // selection helper is updated either way, using the id rebuilt from the day.
                    if (monthView.onDayClickListener != null) {
                        monthView.playSoundEffect(0);
                        monthView.onDayClickListener.onDayClick(monthView, i4, i5, dayOffset);
                    }
                    monthView.selectionHelper.select(monthView.getDayOffset() + dayOffset, 1);
                }
            }
            return true;
        }
        // A click outside the bounds is still reported as handled, though nothing is done.
        return true;
    }

    @Override
    public final void populateEventForVirtualView(AccessibilityEvent accessibilityEvent, int i) {
        String format;
        MonthView monthView = this.monthView;
        int dayOffset = i - monthView.getDayOffset();
        // Gaining accessibility focus records the day as focusedDay, while clearing it (65536)
        // resets focusedDay to -1 and sets the keyboard flag.
        if (accessibilityEvent.getEventType() == 32768) {
            monthView.focusedDay = dayOffset;
            monthView.isFocusedByKeyboard = false;
        }
        if (accessibilityEvent.getEventType() == 65536) {
            monthView.focusedDay = -1;
            monthView.isFocusedByKeyboard = true;
        }
        if (monthView.mode == 3) {
            int i2 = monthView.firstDayOfWeek;
            int i3 = monthView.startOffset;
            // Gives the day's position in its week row, 1 to 7, shifted by firstDayOfWeek minus
            // startOffset. With both set to 1 and day 14, 14 % 7 = 0 becomes 7, so the week spans
            // days 8 to 14.
            int i4 = (((i2 - (i3 - 1)) - 1) + dayOffset) % 7;
            if (i4 == 0) {
                i4 = 7;
            }
            String dateDescription = getDateDescription((dayOffset - i4) + 1);
            String dateDescription2 = getDateDescription((7 - i4) + dayOffset);
            Object[] objArr = new Object[2];
            objArr[0] = dateDescription;
            objArr[1] = dateDescription2;
            format = String.format(monthView.getResources().getString(StringResources.sesl_date_picker_week_select_content_description), objArr);
        } else {
            format = getDateDescription(dayOffset);
        }
        accessibilityEvent.setContentDescription(format);
    }

    @Override
    public final void populateNodeForVirtualView(int i, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        String format;
        MonthView monthView = this.monthView;
        int dayOffset = i - monthView.getDayOffset();
        int i2 = monthView.viewPaddingLeft;
        float f = monthView.context.getResources().getDisplayMetrics().density;
        int i3 = monthView.cellHeight;
        int i4 = (int) ((-1.0f) * f);
        int i5 = monthView.width / 7;
        // This is the zero-based cell index, id - 1. For id 9 it gives row 1 and column 1, so the
        // cell starts one cell width right of the left padding.
        int dayOffset2 = dayOffset + monthView.getDayOffset() + (-1);
        int i6 = dayOffset2 / 7;
        int i7 = (dayOffset2 % 7) * i5;
        // The top edge is raised by one dp, truncated to whole pixels.
        int i8 = (i6 * i3) + i4;
        if (monthView.mode == 3) {
            // In mode 3 the bounds cover the full row width and ignore the padding.
            this.boundsRect.set(0, i8, monthView.width, i3 + i8);
        } else {
            this.boundsRect.set(i7 + i2, i8, i5 + i7 + i2, i3 + i8);
        }
        // Builds the same week-range description as populateEventForVirtualView.
        if (monthView.mode == 3) {
            int i9 = monthView.firstDayOfWeek;
            int i10 = monthView.startOffset;
            int i11 = (((i9 - (i10 - 1)) - 1) + dayOffset) % 7;
            if (i11 == 0) {
                i11 = 7;
            }
            String dateDescription = getDateDescription((dayOffset - i11) + 1);
            String dateDescription2 = getDateDescription((7 - i11) + dayOffset);
            Object[] objArr = new Object[2];
            objArr[0] = dateDescription;
            objArr[1] = dateDescription2;
            format = String.format(monthView.getResources().getString(StringResources.sesl_date_picker_week_select_content_description), objArr);
        } else {
            format = getDateDescription(dayOffset);
        }
        accessibilityNodeInfoCompat.setContentDescription(format);
        accessibilityNodeInfoCompat.setBoundsInParent(this.boundsRect);
        // Every cell offers ACTION_CLICK. Only the selected day, when selectedDay is not -1, also
        // gets ACTION_SELECT (4) and is marked checked.
        accessibilityNodeInfoCompat.addAction(16);
        int i12 = monthView.selectedDay;
        if (i12 != -1 && dayOffset == i12) {
            accessibilityNodeInfoCompat.addAction(4);
            accessibilityNodeInfoCompat.setClickable(true);
            accessibilityNodeInfoCompat.setCheckable(true);
            accessibilityNodeInfoCompat.setChecked(true);
        }
    }

    public final String getDateDescription(int i) {
        MonthView monthView = this.monthView;
        Calendar calendar = this.calendar;
        // The calendar is lenient by default, so day 0 or a day past the month rolls into the
        // neighbouring month. Flags 22 combine FORMAT_SHOW_DATE, FORMAT_SHOW_YEAR and
        // FORMAT_SHOW_WEEKDAY.
        calendar.set(monthView.year, monthView.month, i);
        return DateUtils.formatDateTime(monthView.context, calendar.getTimeInMillis(), 22);
    }
}
