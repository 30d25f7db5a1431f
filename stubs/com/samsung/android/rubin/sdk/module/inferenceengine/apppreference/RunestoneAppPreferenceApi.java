// Stand-in for the context-service SDK's preferred-apps API: without the service, ERROR.
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference;

import android.content.Context;

import com.samsung.android.rubin.sdk.RunestoneSDK;
import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.common.result.CommonCode;

import java.util.List;

public class RunestoneAppPreferenceApi {
    private final Context context;

    public RunestoneAppPreferenceApi(Context context) { this.context = context; }

    public ApiResult<List<String>, CommonCode> getPreferredApps() {
        return new ApiResult.ERROR<>(RunestoneSDK.isVelmelinPackageAvailable(context)
                ? CommonCode.resultNotDefinedError
                : CommonCode.resultNotSupportedVelmelinVersion);
    }
}
