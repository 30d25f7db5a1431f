// Stand-in for the routines SDK's intent and bundle extra names.
package com.samsung.android.sdk.routines.v3.internal;

public enum ExtraKey {
    TAG("tag"),
    PARAMETER_VALUES("parameter_values"),
    RESULT_INT("result_int"),
    RESPONSE("response"),
    INITIAL_ORIENTATION("initial_orientation"),
    ANCHOR_POINT("anchor_point");

    private final String value;

    ExtraKey(String value) { this.value = value; }

    public String getValue() { return value; }
}
