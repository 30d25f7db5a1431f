package powermode;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import app.command.SingleMethodHandler;

/** Answers the system's power saving setting ("low_power", 1 when on) as "psm_status". */
public final class PowerModeStatusApi extends SingleMethodHandler {
    public static final String GET_STATUS = "dc_power_mode_get_status";

    public PowerModeStatusApi() {
        super(GET_STATUS);
    }

    @Override
    protected void answer(Context context, Bundle result) {
        result.putBoolean("result", true);
        result.putInt("psm_status", Settings.Global.getInt(context.getContentResolver(), "low_power", 0));
    }
}
