// Stand-in for the routines SDK's result of performing an action.
package com.samsung.android.sdk.routines.v3.data;

public abstract class ActionResult {
    public enum ResultCode {
        SUCCESS(0), FAIL_NOT_AVAILABLE(-1), FAIL_TIMEOUT(-2);

        private final int value;

        ResultCode(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public static class Default extends ActionResult {
        private final ResultCode code;

        public Default(ResultCode code) { this.code = code; }

        public ResultCode getResultCode() { return code; }
    }

    /** A failure with the app's own reason, for which the routines app asks the error contents. */
    public static class Error extends ActionResult {
        private final int reason;

        public Error(int reason) { this.reason = reason; }

        public int getReason() { return reason; }
    }
}
