/*
 * Command handler that answers one method name. It reads policy JSON through DcScpmHelper at a
 * fixed path and returns it in a Bundle under app_freeze_settings_json, together with a result
 * flag. Any other method gets an empty Bundle.
 */
package brivenex;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.command.CommandHandler;
import welratia.scpm.DcScpmHelper;

import java.util.Arrays;
import java.util.List;

public final class MarsSettingsBriveNex implements CommandHandler {
    private static final String TAG = "ScpmMarsSettingsBriveNex";

    private static final String API_MARS_SETTINGS = "dc_scpm_mars_app_freeze_settings";
    private static final String BUNDLE_DATA = "app_freeze_settings_json";
    private static final String MARS_SETTINGS_PATH = "dc-mars-settings-eaa7";

    public static final List<String> supportedApis = Arrays.asList(
            API_MARS_SETTINGS);

    @Override
    public List<String> getMethods() {
        return supportedApis;
    }

    @Override
    public Bundle handle(Context context, String method, String args, Bundle extras) {
        Bundle result = new Bundle();
        SemLog.d(TAG, "API " + method);

        if (API_MARS_SETTINGS.equals(method)) {
            DcScpmHelper dsh = new DcScpmHelper(context, MARS_SETTINGS_PATH);
            String json = dsh.getPolicyData();
            Log.i(TAG, "data:" + json);
            result.putString(BUNDLE_DATA, json);
            // result is false when the JSON is null or empty, so callers can check the flag
            // instead of the string.
            result.putBoolean("result", !TextUtils.isEmpty(json));
        }

        return result;
    }
}
