package app.battery.graph;

/**
 * Takes the day (and hours) picked on the daily usage graph or the date tabs to the screens that
 * show that day.
 */
public interface DailyUsageDateController {

    /** Selects the whole day at index. */
    void updateDateRangeFull(int index);

    /** Selects the given hours of the day at index. */
    void updateDateRange(int index, int hours);
}
