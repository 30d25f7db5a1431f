/*
 * Asks the app preference API for the preferred apps, logs the raw result and returns its data on
 * success; any other result gives the shared empty list.
 */
package velmelin.api;

import android.app.Application;

import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.RunestoneAppPreferenceApi;
import com.samsung.android.util.SemLog;

import java.util.Collections;
import java.util.List;

public abstract class VelmelinApiWrapper {
    public static List getPreferredApps2(Application application) {
        ApiResult request = new RunestoneAppPreferenceApi(application).getPreferredApps();
        SemLog.i("DC.VelmelinApiWrapper", "getPreferredAppsBasic result : " + request);
        if (request instanceof ApiResult.SUCCESS) {
            return (List) request.toSuccess().getData();
        }
        // Collections.EMPTY_LIST is immutable, so callers must not add to the returned list.
        return Collections.EMPTY_LIST;
    }
}
