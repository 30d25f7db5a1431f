/*
 * Fills the last-charge header with the battery percentage used and the time elapsed since
 * lastChargeTime, plus today's screen-on and screen-off times. context, the three text views and
 * lastChargeTime must be set before updateView is called. A null graphData only logs a message and
 * returns.
 */
package app.battery.usage2;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.samsung.android.lool.R;

import app.battery5.BatteryUsageState;
import app.battery5.TaskState;
import app.util.BatteryIntentUtils;
import app.util.TimeFormatUtils;

import java.util.Calendar;

public final class LastChargeTopView {
    public Context context;
    public BatteryUsageState graphData;
    public TextView chargeTitleText;
    public TextView screenOnText;
    public TextView screenOffText;
    public TaskState currentBatteryData;
    public long lastChargeTime;

    public final void updateView() {
        Context context = this.context;
        if (this.graphData == null) {
            Log.i("LastChargeTopView", "Failed to updateView, graph data is not initialized");
            return;
        }
        // Elapsed milliseconds become whole minutes through integer division, so 150000 ms becomes
        // 2.
        long timeInMillis = (Calendar.getInstance().getTimeInMillis() - this.lastChargeTime) / 60000;
        String lastChargeDrainedIndicator = TimeFormatUtils.formatDuration(context, timeInMillis);
        int usedLevel = 0;
        BatteryUsageState batteryGraphData = this.graphData;
        // The used level stays 0 while graphData reports charging, or when currentBatteryData
        // exists and is cancelled.
        if (!batteryGraphData.isCharging()) {
            TaskState currentBatteryData = this.currentBatteryData;
            // The current level comes from currentBatteryData.mode when that object is present.
            // Otherwise it comes from BatteryIntentUtils.batteryPercentage, rounded.
            if (currentBatteryData == null || !currentBatteryData.cancelled) {
                if (currentBatteryData != null) {
                    usedLevel = currentBatteryData.mode;
                } else {
                    usedLevel = (int) Math.round(BatteryIntentUtils.batteryPercentage(context));
                }
                // The used amount is graphData's battery level minus the current level, clamped at
                // 0. Levels 85 and 60 give 25, and levels 50 and 60 give 0.
                usedLevel = Math.max(0, batteryGraphData.getBatteryLevel() - usedLevel);
            }
        }
        String lastChargePercentage = String.format(context.getResources().getString(R.string.last_charge_graph_title), Integer.valueOf(usedLevel), lastChargeDrainedIndicator);
        this.chargeTitleText.setText(lastChargePercentage);
        // Screen-on and screen-off times are also divided by 60000 into whole minutes before they
        // are formatted.
        String screenOnTime = String.format(context.getResources().getString(R.string.battery_graph_screen_on_time), TimeFormatUtils.formatDuration(context, this.graphData.getDeviceUsageToday().getScreenOnTime() / 60000));
        this.screenOnText.setText(screenOnTime);
        String screenOffTime = String.format(context.getResources().getString(R.string.battery_graph_screen_off_time), TimeFormatUtils.formatDuration(context, this.graphData.getDeviceUsageToday().getScreenOffTime() / 60000));
        this.screenOffText.setText(screenOffTime);
    }
}
