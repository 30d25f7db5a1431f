package app.battery.usage2;

import android.content.Context;
import android.widget.TextView;

import java.util.Map;

/**
 * Holder for views and extras. All fields are mutable and stay null until assigned.
 */
public final class BatteryUsageViews {
    public Context context;
    public TextView titleView;
    public TextView summaryView;
    public TextView valueView;
    public Map extras2;
}
