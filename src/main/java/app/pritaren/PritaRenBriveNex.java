/*
 * Answers the two command methods in SUPPORTED_METHODS with a new Bundle whose "result" boolean is
 * always set; arg and extras are never read.
 */
package app.pritaren;

import android.content.Context;
import android.os.Bundle;

import app.command.CommandHandler;

import com.samsung.android.util.SemLog;

import java.util.Arrays;
import java.util.List;

public final class PritaRenBriveNex implements CommandHandler {
    /**
     * getMethods returns this shared list itself, and Arrays.asList gives a fixed-size list, so
     * adding or removing through it throws.
     */
    public static final List<String> SUPPORTED_METHODS = Arrays.asList("dc_pritaren_is_support_mode", "dc_pritaren_get_guide_screen_info");

    @Override
    public final List<String> getMethods() {
        return SUPPORTED_METHODS;
    }

    @Override
    public final Bundle handle(Context context, String method, String arg, Bundle extras) {
        Bundle outBundle = new Bundle();
        SemLog.d("PritaRenBriveNex", "API " + method);

        if ("dc_pritaren_is_support_mode".equals(method)) {
            outBundle.putBoolean("result", PritaRenUtils.isPritaRenEnabled(context));
        } else if ("dc_pritaren_get_guide_screen_info".equals(method)) {
            // The guide-screen call always reports success and returns the toggle intent under
            // intent_from_dc.
            outBundle.putParcelable("intent_from_dc", PritaRenUtils.createToggleIntent());
            outBundle.putBoolean("result", true);
        } else {
            // Unknown method: report failure with an error id
            outBundle.putBoolean("result", false);
            outBundle.putInt("error_id", 1001);
        }
        return outBundle;
    }
}
