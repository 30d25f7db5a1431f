package autoreset;

import android.content.Context;
import android.os.Bundle;

import app.analytics.util.RebootUtils;
import app.command.CommandHandler;

import java.util.Arrays;
import java.util.List;

/** Answers whether auto restart is on ("enabled"). */
public final class AutoResetBriveNex implements CommandHandler {
    public static final String GET_STATUS = "dc_auto_reset_get_status";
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
        result.putBoolean("enabled", RebootUtils.isSilentAutoResetEnabled(context));
        return result;
    }
}
