package autoreset;

import android.content.Context;

/**
 * The text color of each column of the repeat-day buttons: Sunday and Saturday have their own, the
 * other days the normal one. Column i shows weekday (startDay + i) % 7, Sunday being 0.
 */
public final class DayColorResolver {
    private DayColorResolver() {
    }

    /** colorIds holds the normal, Saturday and Sunday color resources, in that order. */
    public static int[] resolve(Context context, int startDay, int[] colorIds) {
        int[] result = new int[7];
        for (int i = 0; i < 7; i++) {
            int day = (startDay + i) % 7;
            result[i] = day == 0 ? colorIds[2] : (day == 6 ? colorIds[1] : colorIds[0]);
        }
        return result;
    }
}
