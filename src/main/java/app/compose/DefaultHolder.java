/*
 * Holds one shared DailyUsagePresenter, created once at class load.
 */
package app.compose;

public final class DefaultHolder {
    public static final DailyUsagePresenter defaultEntry = new DailyUsagePresenter(6);
}
