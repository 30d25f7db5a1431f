// Stand-in for the context-service SDK's state API. Where the service app is not installed every
// query answers ERROR(resultNotSupportedVelmelinVersion); with it installed, the service has no
// channel here to answer on, so the answer is ERROR(resultNotDefinedError).
package com.samsung.android.rubin.sdk.module.state;

import android.content.Context;

import com.samsung.android.rubin.sdk.RunestoneSDK;
import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.common.result.CommonCode;
import com.samsung.android.rubin.sdk.module.state.model.RunestoneAdditionalState;
import com.samsung.android.rubin.sdk.module.state.model.RunestoneOperationMode;
import com.samsung.android.rubin.sdk.module.state.model.RunestoneState;

public class RunestoneStateApi {
    private final Context context;

    public RunestoneStateApi(Context context) { this.context = context; }

    static <T> ApiResult<T, CommonCode> unavailable(Context context) {
        return new ApiResult.ERROR<>(RunestoneSDK.isVelmelinPackageAvailable(context)
                ? CommonCode.resultNotDefinedError
                : CommonCode.resultNotSupportedVelmelinVersion);
    }

    public ApiResult<RunestoneState, CommonCode> getVelmelinState() { return unavailable(context); }

    public ApiResult<RunestoneOperationMode, CommonCode> getVelmelinOperationMode() { return unavailable(context); }

    public ApiResult<RunestoneAdditionalState, CommonCode> getVelmelinAdditionalState$sdk_release() { return unavailable(context); }
}
