// Stand-in for the context-service SDK's sleep API: without the service nothing is learned, so the
// query answers ERROR and sleep detection is off.
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep;

import android.content.Context;

import com.samsung.android.rubin.sdk.RunestoneSDK;
import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.common.result.CommonCode;
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepPattern;

import java.util.List;

public class RunestoneSleepApi {
    private final Context context;

    public RunestoneSleepApi(Context context) { this.context = context; }

    public ApiResult<List<SleepPattern>, CommonCode> getSleepPatterns() {
        return new ApiResult.ERROR<>(RunestoneSDK.isVelmelinPackageAvailable(context)
                ? CommonCode.resultNotDefinedError
                : CommonCode.resultNotSupportedVelmelinVersion);
    }

    public boolean isTurnedOn() { return false; }
}
