/*
 * Fills three header text views for the last charge graph: a title with the percentage and the
 * time since the last charge, then screen-on and screen-off times. The caller sets context, the
 * views, graphData, chargeSnapshot and lastChargeTime before updateView. Without graphData it only
 * logs and leaves the views unchanged.
 */
package app.battery.graph;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.TextView;

import app.analytics.util.BatteryIntentUtils;
import app.analytics.util.TimeFormatUtils;
import com.samsung.android.lool.R;
import app.battery5.TaskState;
import app.battery5.BatteryUsageState;

import java.util.Calendar;

/**
 * LastChargeTopView: Header Info (Title, Subtitle) for Last Charge Graph.
 */
public final class LastChargeTopView {

    public TextView titleView;
    public TextView screenOnView;
    public TextView screenOffView;
    public Context context;
    public long lastChargeTime;
    public BatteryUsageState graphData;
    public TaskState chargeSnapshot;

    public final void updateView() {
        Context context = this.context;
        if (graphData == null) {
            Log.i("LastChargeTopView", "Failed to updateView, graph data is not initialized");
            return;
        }

        Calendar now = Calendar.getInstance();
        // Elapsed time is passed in whole minutes, truncated; e.g. 125,999 ms gives 2 minutes.
        String dischargeTime = TimeFormatUtils.formatDuration(context, (now.getTimeInMillis() - lastChargeTime) / (1000L * 60)); // milli-sec to min
        BatteryUsageState stats = graphData;
        int percent = 0;
        // While charging, the percentage stays 0.
        if (!stats.isCharging()) {
            TaskState snapshot = chargeSnapshot;
            // A cancelled snapshot also gives 0.
            if (snapshot != null && snapshot.cancelled) {
                percent = 0;
            } else {
                // The start level is the snapshot's mode when a snapshot exists, and otherwise the
                // current battery percentage rounded to an int.
                int start = (snapshot != null) ? snapshot.mode : (int) Math.round(BatteryIntentUtils.getBatteryPercentage(context));
                // Negative differences clamp to 0; e.g. level 40 with start 55 gives 0, and level
                // 80 with start 55 gives 25.
                percent = Math.max(0, stats.getBatteryLevel() - start);
            }
        }

        Resources resources = context.getResources();
        Resources screenOnResources = context.getResources();
        Resources screenOffResources = context.getResources();

        // The title format takes the percentage first and then the elapsed duration.
        String title = String.format(resources.getString(R.string.last_charge_graph_title), percent, dischargeTime);
        titleView.setText(title);

        // Screen times are read from getDeviceUsageToday rather than measured from lastChargeTime.
        long screenOn = this.graphData.getDeviceUsageToday().getScreenOnTime();
        String dischargeScreenOn = String.format(screenOnResources.getString(R.string.battery_graph_screen_on_time), TimeFormatUtils.formatDuration(context, screenOn / (1000L * 60))); // milli-sec to min
        screenOnView.setText(dischargeScreenOn);

        long screenOff = this.graphData.getDeviceUsageToday().getScreenOffTime();
        String dischargeScreenOff = String.format(screenOffResources.getString(R.string.battery_graph_screen_off_time), TimeFormatUtils.formatDuration(context, screenOff / (1000L * 60))); // milli-sec to min
        screenOffView.setText(dischargeScreenOff);
    }
}
