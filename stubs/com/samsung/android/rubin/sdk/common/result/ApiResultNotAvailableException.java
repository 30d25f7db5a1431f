// Stand-in for the context-service SDK's exception for reading data off an ERROR result.
package com.samsung.android.rubin.sdk.common.result;

public class ApiResultNotAvailableException extends IllegalStateException {
    public ApiResultNotAvailableException(String message) { super(message); }
}
