package app.battery;

import android.widget.TextView;

import com.samsung.android.sm.battery.entity.AppUsageEntity;

/**
 * Represents a request for handling app usage information along with its associated UI view.
 */
public final class AppUsageRequest {
    /**
     * The app usage entity to be displayed or processed.
     */
    public AppUsageEntity entity;

    /**
     * The UI view that will display the app usage information.
     */
    public TextView view;
}
