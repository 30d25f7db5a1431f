// Stand-in for the routines SDK's description of how an action's parameter is shown; its text is
// what goes back to the routines app.
package com.samsung.android.sdk.routines.v3.data.parameter.representation;

public class ParameterRepresentation {
}
