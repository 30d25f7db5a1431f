// Stand-in for the context-service SDK's common result codes.
package com.samsung.android.rubin.sdk.common.result;

public final class CommonCode {
    public static final CommonCode resultSuccess = new CommonCode(0, "SUCCESS");
    public static final CommonCode resultNotDefinedError = new CommonCode(-1, "NOT_DEFINED_ERROR");
    /** The context service is not on this device (or too old for the call). */
    public static final CommonCode resultNotSupportedVelmelinVersion = new CommonCode(-2, "NOT_SUPPORTED_VERSION");

    /** The family of these codes, for ApiResult.SUCCESS. */
    public static final RunestoneApiResultCode<CommonCode> FAMILY = new RunestoneApiResultCode<CommonCode>() {
        @Override
        public CommonCode getResultSuccess() { return resultSuccess; }

        @Override
        public CommonCode getResultNotDefinedError() { return resultNotDefinedError; }
    };

    private final int value;
    private final String label;

    private CommonCode(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() { return value; }

    @Override
    public String toString() { return label; }
}
