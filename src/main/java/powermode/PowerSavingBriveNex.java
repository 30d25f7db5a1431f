package powermode;

import android.content.Context;
import android.os.Bundle;

import app.powermode3.PsmApiBase;
import app.powermode3.PsmOnRequest;

import java.util.Arrays;
import java.util.List;

/**
 * Power saving for other apps: "psm_turn_on" and "psm_turn_off" turn it on or off (answering
 * "result"), "psm_set_option" sets its sub-options and answers "version" 1000. The options come as
 * extras: a sub-option id with a boolean, or "limit_apps_and_home_screen" (1 on, 0 off) for the
 * limit-apps sub-option (id 12).
 */
public final class PowerSavingBriveNex extends PsmApiBase {
    public static final String TURN_ON = "psm_turn_on";
    public static final String TURN_OFF = "psm_turn_off";
    public static final String SET_OPTION = "psm_set_option";
    public static final String LIMIT_APPS = "limit_apps_and_home_screen";
    public static final int LIMIT_APPS_OPTION = 12;
    public static final int VERSION = 1000;
    public static final List METHODS = Arrays.asList(new String[]{TURN_ON, TURN_OFF, SET_OPTION});

    private final Context context;

    public PowerSavingBriveNex(Context context) {
        this.context = context;
    }

    @Override
    public String getServiceName() {
        return "api.psm";
    }

    @Override
    public List getMethods() {
        return METHODS;
    }

    private void readOptions(Context ctx, PsmOnRequest request, Bundle extras) {
        readRequestOptions(ctx, request, extras);
        if (extras != null && extras.containsKey(LIMIT_APPS)) {
            request.config.setOptionEnabled(LIMIT_APPS_OPTION, extras.getInt(LIMIT_APPS) == 1);
        }
    }

    @Override
    public Bundle handle(Context context, String method, String arg, Bundle extras) {
        Context ctx = context != null ? context : this.context;
        Bundle result = new Bundle();
        result.putInt("version", VERSION);
        if (TURN_ON.equals(method) || TURN_OFF.equals(method)) {
            PsmOnRequest request = new PsmOnRequest(ctx);
            if (TURN_ON.equals(method)) {
                readOptions(ctx, request, extras);
            }
            PsmApiBase.requestPowerMode(request.build(), TURN_ON.equals(method), result);
        } else if (SET_OPTION.equals(method)) {
            readOptions(ctx, new PsmOnRequest(ctx), extras);
            result.putBoolean("result", true);
        } else {
            fail(ctx, result, 1001, "no_such_method");
        }
        return result;
    }
}
