package autoreset;

import android.content.Context;
import android.os.Bundle;

import app.analytics.util.RebootUtils;
import app.command.SingleMethodHandler;

/** Answers whether auto restart is on ("enabled"). */
public final class AutoResetBriveNex extends SingleMethodHandler {
    public static final String GET_STATUS = "dc_auto_reset_get_status";

    public AutoResetBriveNex() {
        super(GET_STATUS);
    }

    @Override
    protected void answer(Context context, Bundle result) {
        result.putBoolean("result", true);
        result.putBoolean("enabled", RebootUtils.isSilentAutoResetEnabled(context));
    }
}
