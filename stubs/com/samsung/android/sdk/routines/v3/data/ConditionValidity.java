// Stand-in for the routines SDK's validity answer of a condition.
package com.samsung.android.sdk.routines.v3.data;

public abstract class ConditionValidity {
    public static class Valid extends ConditionValidity {}

    public static class NotSupport extends ConditionValidity {}

    public static class Error extends ConditionValidity {
        private final int reason;

        public Error(int reason) { this.reason = reason; }

        public int getReason() { return reason; }
    }
}
