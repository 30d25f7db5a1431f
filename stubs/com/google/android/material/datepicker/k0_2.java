// Stand-in for Material UtcDates under its short name.
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class k0_2 {
    private k0_2() {
    }

    /** Today at midnight, UTC. */
    public static Calendar f() {
        return UtcDates.getTodayCalendar();
    }
}
