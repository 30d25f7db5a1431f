package powermode;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import app.command.CommandHandler;

import java.util.Arrays;
import java.util.List;

/** Answers the system's power saving setting ("low_power", 1 when on) as "psm_status". */
public final class PowerModeStatusApi implements CommandHandler {
    public static final String GET_STATUS = "dc_power_mode_get_status";
    public static final List METHODS = Arrays.asList(new String[]{GET_STATUS});

    @Override
    public List getMethods() {
        return METHODS;
    }

    @Override
    public Bundle handle(Context context, String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if (!GET_STATUS.equals(method)) {
            fail(context, result, 1001, "no_such_method");
            return result;
        }
        result.putBoolean("result", true);
        result.putInt("psm_status", Settings.Global.getInt(context.getContentResolver(), "low_power", 0));
        return result;
    }
}
