package app.battery.usage2;

import android.content.Context;
import android.widget.TextView;

import app.battery5.DeviceUsageEntity;

import java.util.Map;

/**
 * Holder for the day summary's views (title, screen-on and screen-off time) and the daily usage
 * they show. All fields are mutable and stay null until assigned.
 */
public final class BatteryUsageViews {
    public Context context;
    public TextView titleView;
    public TextView screenOnTimeView;
    public TextView screenOffTimeView;
    /** The usage of each day, 0 to 6 (6 is today). */
    public Map<Integer, DeviceUsageEntity> extras;
}
