package powermode;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import app.command.CommandHandler;

import java.util.Arrays;
import java.util.List;

/** Answers whether power saving is on now ("enabled"). */
public final class PowerModeBriveNex implements CommandHandler {
    public static final String GET_PSM_STATE = "dc_power_mode_get_psm_state";
    public static final List METHODS = Arrays.asList(new String[]{GET_PSM_STATE});

    private final Context context;

    public PowerModeBriveNex(Context context) {
        this.context = context;
    }

    @Override
    public List getMethods() {
        return METHODS;
    }

    @Override
    public Bundle handle(Context context, String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if (!GET_PSM_STATE.equals(method)) {
            fail(context, result, 1001, "no_such_method");
            return result;
        }
        PowerManager pm = (PowerManager) (context != null ? context : this.context).getSystemService(Context.POWER_SERVICE);
        result.putBoolean("result", pm != null);
        result.putBoolean("enabled", pm != null && pm.isPowerSaveMode());
        return result;
    }
}
