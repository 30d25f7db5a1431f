package powermode;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import app.command.SingleMethodHandler;

/** Answers whether power saving is on now ("enabled"). */
public final class PowerModeBriveNex extends SingleMethodHandler {
    public static final String GET_PSM_STATE = "dc_power_mode_get_psm_state";

    private final Context context;

    public PowerModeBriveNex(Context context) {
        super(GET_PSM_STATE);
        this.context = context;
    }

    @Override
    protected void answer(Context context, Bundle result) {
        PowerManager pm = (PowerManager) (context != null ? context : this.context).getSystemService(Context.POWER_SERVICE);
        result.putBoolean("result", pm != null);
        result.putBoolean("enabled", pm != null && pm.isPowerSaveMode());
    }
}
