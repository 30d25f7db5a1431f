package brivenex;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import app.command.SingleMethodHandler;

/** Answers the battery's last sticky status: "level" (percent), "plugged" and "status". */
public final class BatteryStatusBriveNex extends SingleMethodHandler {
    public static final String GET_STATUS = "dc_battery_get_status";

    public BatteryStatusBriveNex() {
        super(GET_STATUS);
    }

    @Override
    protected void answer(Context context, Bundle result) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            fail(context, result, 1002, "no_battery_status");
            return;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        result.putBoolean("result", true);
        result.putInt("level", level < 0 || scale <= 0 ? -1 : level * 100 / scale);
        result.putInt("plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
        result.putInt("status", battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN));
    }
}
