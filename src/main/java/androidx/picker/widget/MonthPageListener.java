/*
 * Turns a settled month page in the date picker's pager into a selected date. The page position is
 * counted in months from the picker's minimum year and month, the day of month is carried over
 * from the current date and clamped to the new month's length, and the result goes into the
 * picker's temporary calendar. Two messages then go to the picker's UI handler, and neighbouring
 * cached pages are made unimportant for accessibility so only the current month is explored.
 */
package androidx.picker.widget;

import android.os.Handler;
import android.os.Message;

import pager.PageChangeCallback;

import java.util.Calendar;

public final class MonthPageListener implements PageChangeCallback {

    public final SeslDatePicker picker;

    public MonthPageListener(SeslDatePicker picker) {
        this.picker = picker;
    }

    /**
     * Scroll state and offsets are ignored; only a settled page selection is handled.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    public void onMonthSelected(int position) {
        Handler handler = picker.uiHandler;
        Calendar selectedDay = picker.tempDate;

        if (picker.isRtl) {
            picker.pageScrollPending = false;
        }

        picker.currentPosition = position;

        // With a minimum month index of 10 and position 3, the sum 13 gives the year after the
        // minimum and month index 1.
        int year = picker.getMinYear() + ((picker.getMinMonth() + position) / 12);
        int month = (picker.getMinMonth() + position) % 12;
        int day = picker.currentDate.get(Calendar.DATE);
        boolean changed = false;
        if (year != selectedDay.get(Calendar.YEAR)) {
            changed = true;
        }

        selectedDay.set(Calendar.YEAR, year);
        selectedDay.set(Calendar.MONTH, month);
        // Setting day 1 first keeps a day such as 31 from rolling the calendar into the following
        // month before the actual maximum is read; 31 then clamps to 30 in a 30-day month.
        selectedDay.set(Calendar.DAY_OF_MONTH, 1);
        selectedDay.set(Calendar.DAY_OF_MONTH, day > selectedDay.getActualMaximum(Calendar.DAY_OF_MONTH) ? selectedDay.getActualMaximum(Calendar.DAY_OF_MONTH) : day);

        Message message = handler.obtainMessage();
        message.what = 1000;
        // Message 1000 carries whether the year differs from the previously selected one; message
        // 1001 follows with no payload.
        message.obj = changed;
        handler.sendMessage(message);

        Message newSelectMessage = handler.obtainMessage();
        newSelectMessage.what = 1001;
        handler.sendMessage(newSelectMessage);

        // The current page becomes important for accessibility (1), and the pages on either side,
        // when cached and within 0 to pageCount - 1, become not important (2).
        if (picker.monthPagerAdapter.viewCache.get(position) != null) {
            ((MonthPageView) picker.monthPagerAdapter.viewCache.get(position)).resetAccessibilityFocus();
            ((MonthPageView) picker.monthPagerAdapter.viewCache.get(position)).setImportantForAccessibility(1);
        }
        if (position != 0 && picker.monthPagerAdapter.viewCache.get(position - 1) != null) {
            ((MonthPageView) picker.monthPagerAdapter.viewCache.get(position - 1)).resetAccessibilityFocus();
            ((MonthPageView) picker.monthPagerAdapter.viewCache.get(position - 1)).setImportantForAccessibility(2);
        }
        if (position != picker.pageCount - 1 && picker.monthPagerAdapter.viewCache.get(position + 1) != null) {
            ((MonthPageView) picker.monthPagerAdapter.viewCache.get(position + 1)).resetAccessibilityFocus();
            ((MonthPageView) picker.monthPagerAdapter.viewCache.get(position + 1)).setImportantForAccessibility(2);
        }
    }
}
