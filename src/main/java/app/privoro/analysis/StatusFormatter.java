package app.privoro.analysis;

import text.StringUtils;

/**
 * Maps a compact state index to a human-readable
 * "[battery] [charge] [time of day] [day of week]" label.
 *
 * The state space factors as {@code bat(5) x charge(2) x slot(6) x dow(7)}
 * (420 combos). The mapping below lets you decode a single state number back into components.
 */
public abstract class StatusFormatter {

    /**
     * Place values for the mixed-radix state: 84 = 2*6*7 states per battery band, 42 = 6*7 per
     * charge state, 7 per time slot.
     */
    public static final int[] BATTERY_STEPS = {84, 42, 7, 1};
    public static final String[] LEVEL_LABELS = {
            "0\u201315%", "16\u201330%", "31\u201350%", "51\u201380%", "81\u2013100%"
    };
    public static final String[] CHARGE_LABELS = {"Discharging", "Charging"};
    public static final String[] TIME_SLOT_LABELS = {
            "Late Night (0\u20135)", "Early Morning (6\u20138)",
            "Morning (9\u201311)", "Afternoon (12\u201316)",
            "Evening (17\u201320)", "Night (21\u201323)"
    };
    public static final String[] DAY_LABELS = {
            "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"
    };

    /**
     * Worked example: state 100 gives bat 1 (100/84), rem 16, charging 0, time 2 (16/7), dow 2, so
     * "[16–30%] [Discharging] [Morning (9–11)] [Tue]".
     */
    public static String describeState(int state) {
        // Values below 0 or at or above 420 are not decoded, because they would index past the
        // label arrays.
        if (state < 0 || state >= 5 * 2 * 6 * 7) return StringUtils.formatKeyValue("state=", state);

        int bat = state / BATTERY_STEPS[0];
        int rem = state % BATTERY_STEPS[0];
        int charging = rem / BATTERY_STEPS[1];
        rem = rem % BATTERY_STEPS[1];
        int time = rem / BATTERY_STEPS[2];
        int dow = rem % BATTERY_STEPS[2];

        return StringUtils.buildPrefix("[", LEVEL_LABELS[bat], "] [", CHARGE_LABELS[charging], "] [")
                .append(TIME_SLOT_LABELS[time])
                .append("] [")
                .append(DAY_LABELS[dow])
                .append("]")
                .toString();
    }
}
