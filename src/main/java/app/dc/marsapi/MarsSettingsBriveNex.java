/*
 * Answers the single supported method name by reading SCPM data through StatusPresenter for a
 * fixed key and returning it in a Bundle under app_freeze_settings_json, along with a result flag.
 */
package app.dc.marsapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import dashboard.status.StatusPresenter;

import java.util.Arrays;
import java.util.List;

import app.brivenex.BriveNex;

public final class MarsSettingsBriveNex implements BriveNex {
    /**
     * getMethods returns this list, so it holds the only name handle acts on.
     */
    public static final List SUPPORTED_METHODS = Arrays.asList(new String[]{"dc_scpm_mars_app_freeze_settings"});

    @Override
    public final List getMethods() {
        return SUPPORTED_METHODS;
    }

    @Override
    public final Bundle handle(Context context, String str, String str2, Bundle bundle) {
        Bundle bundle2 = new Bundle();
        SemLog.d("ScpmMarsSettingsBriveNex", "API " + str);
        // Any other method name gets an empty Bundle with no result key. result is true only for a
        // non-empty string; TextUtils.isEmpty also counts null as empty.
        if ("dc_scpm_mars_app_freeze_settings".equals(str)) {
            String scpmData = new StatusPresenter(context, "dc-mars-settings-eaa7").getScpmData();
            Log.i("ScpmMarsSettingsBriveNex", "data:" + scpmData);
            bundle2.putString("app_freeze_settings_json", scpmData);
            bundle2.putBoolean("result", !TextUtils.isEmpty(scpmData));
        }
        return bundle2;
    }
}
