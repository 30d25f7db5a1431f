// Stand-in for the routines SDK's description of how an action's parameter is shown; its text is
// what goes back to the routines app, and a() supplies a fresh one as a default value.
package com.samsung.android.sdk.routines.v3.data.parameter.representation;

public class ParameterRepresentation {
    public ParameterRepresentation() {}

    public static ParameterRepresentation a() { return new ParameterRepresentation(); }
}
