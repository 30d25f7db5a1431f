/*
 * Base for chart parts that need a Context; it records once, at construction, whether the locale
 * is right-to-left.
 */
package app.battery.graph;

import android.content.Context;

import app.ui.widget.RoundedCornerUtils;

public abstract class ChartComponent {

    public final boolean enabled;
    public final Context context;
    /**
     * The constructor does not set presenter, so it stays null until assigned.
     */
    public DailyUsageDateController presenter;

    public ChartComponent(Context context) {
        this.context = context;
        this.enabled = RoundedCornerUtils.isRtlLocale();
    }
}
