// Stand-in for the context-service SDK's family of result codes.
package com.samsung.android.rubin.sdk.common.result;

public interface RunestoneApiResultCode<C> {
    C getResultSuccess();

    C getResultNotDefinedError();
}
