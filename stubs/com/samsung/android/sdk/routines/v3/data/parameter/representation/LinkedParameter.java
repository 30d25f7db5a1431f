// Stand-in for the routines SDK's representation of a parameter linked to another; a() supplies a
// fresh one as a default value.
package com.samsung.android.sdk.routines.v3.data.parameter.representation;

public class LinkedParameter {
    public LinkedParameter() {}

    public static LinkedParameter a() { return new LinkedParameter(); }
}
