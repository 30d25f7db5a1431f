// Stand-in for Material's UtcDates helpers under the short name l0_2: f() is today at midnight, UTC.
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class l0_2 {
    private l0_2() {
    }

    public static Calendar f() {
        return UtcDates.getTodayCalendar();
    }
}
