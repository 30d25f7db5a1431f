/*
 * Supplies the month pager's page count and caches page views by position.
 */
package androidx.picker.widget;

import android.util.SparseArray;

import pager.PageAdapter;

import java.util.Calendar;

public final class MonthPagerAdapter extends PageAdapter {
    public final SeslDatePicker picker;
    public final SparseArray viewCache = new SparseArray<>();
    public Calendar endDate = null;
    public Calendar startDate = null;

    public MonthPagerAdapter(SeslDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public int getCount() {
        // Counts months inclusively and also stores the count in the picker's pageCount; minimum
        // month 0 to maximum month 11 a year later gives 12 + 12 = 24.
        picker.pageCount = ((picker.getMaxYear() - picker.getMinYear()) * 12) + (picker.getMaxMonth() - picker.getMinMonth() + 1);
        return picker.pageCount;
    }
}
