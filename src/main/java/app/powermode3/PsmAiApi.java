/*
 * Serves two named calls under the "api.psm.ai" service name, turning power saving on or off and
 * returning the outcome in a new Bundle. handle picks a branch by exact string match. The on
 * branch builds its config from a PsmOnRequest plus options read from the caller's Bundle. The off
 * branch assembles a PowerModeConfig by hand from a keyed set of helper objects. Both pass the
 * config and the same result Bundle to PsmApiBase.requestPowerMode.
 */
package app.powermode3;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.samsung.android.util.SemLog;

import java.util.Arrays;
import java.util.List;

import app.analytics.ValueUtils;

public final class PsmAiApi extends PsmApiBase {

    /**
     * These names must match the literals checked in handle; a name listed here but not matched
     * there gets error 1001.
     */
    public static final List methodNames = Arrays.asList(new String[] { "from_ai_turn_on_psm", "from_ai_turn_off_psm" });

    @Override
    public final String getServiceName() {
        return "api.psm.ai";
    }

    @Override
    public final List getMethods() {
        return methodNames;
    }

    @Override
    public final Bundle handle(Context context, String methodName, String parameter, Bundle data) {
        Bundle result = new Bundle();
        SemLog.d("api.psm.ai", "API " + methodName);

        // The literal is the receiver, so a null methodName matches no branch and gets the error
        // result.
        if ("from_ai_turn_on_psm".equals(methodName)) {
            PsmOnRequest request = new PsmOnRequest(context);
            request.config.mode = "6";
            // The mode is set to "6" before the caller's options are read and build() runs.
            readRequestOptions(context, request, data);
            PsmApiBase.requestPowerMode(request.build(), true, result);
        } else if ("from_ai_turn_off_psm".equals(methodName)) {
            PowerModeConfig offConfig = new PowerModeConfig();
            offConfig.helpers = null;
            offConfig.mode = "1";
            offConfig.context = context;
            // Key 9 is left empty; the same map is shared with the result factory and the action
            // set below.
            SparseArray helpers = new SparseArray();
            helpers.put(8, new ClearDataActionMode(context, 0));
            helpers.put(1, new BrightnessSetting(context));
            helpers.put(2, new AodSetting(context));
            helpers.put(3, new AppStateCollector(context));
            helpers.put(5, new ClearDataActionMode(context, 1));
            helpers.put(6, new PowerModeRefreshRate(context));
            helpers.put(7, new ClearDataAction7(context));
            helpers.put(4, new ClearDataAction4(context));
            helpers.put(12, new PowerModeEbsSetting(context));
            helpers.put(0, new AccessibilitySetting(context));
            helpers.put(10, new ScreenTimeOutPowerMode(context));
            helpers.put(11, new DarkModeSetting(context));
            ValueUtils.putHelpers(context, helpers, 14, context, 15);
            offConfig.helpers = helpers;
            PowerModeHandler handler = new PowerModeHandler(0);
            handler.context = context;
            offConfig.handler = handler;
            // The off request is sent with mode "6", replacing the value set earlier.
            offConfig.mode = "6";
            offConfig.resultFactory = new ClearDataResultFactory(helpers);
            offConfig.action = new ChinaSetting(context, helpers);
            PsmApiBase.requestPowerMode(offConfig, false, result);
        } else {
            // Unknown names do not throw; the caller gets error_id 1001 and result false.
            result.putInt("error_id", 1001);
            result.putBoolean("result", false);
        }
        return result;
    }
}
