// Stand-in for the context-service SDK's listener of an asynchronous result.
package com.samsung.android.rubin.sdk.common.result;

public interface ApiResultListener<T, C> {
    void onResult(ApiResult<T, C> result);
}
