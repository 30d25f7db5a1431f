// Stand-in for the routines SDK's state of one action instance in a routine.
package com.samsung.android.sdk.routines.v3.data;

public final class ActionStatus {
    private final long instanceId;
    private final boolean enabled;
    private final String userToken;
    private final ParameterValues parameterValues;

    private ActionStatus(long instanceId, boolean enabled, String userToken, ParameterValues values) {
        this.instanceId = instanceId;
        this.enabled = enabled;
        this.userToken = userToken;
        this.parameterValues = values;
    }

    public static ActionStatus newInstance(long instanceId, boolean enabled, String userToken, ParameterValues values) {
        return new ActionStatus(instanceId, enabled, userToken, values);
    }

    public long getInstanceId() { return instanceId; }
    public boolean isEnabled() { return enabled; }
    public String getUserToken() { return userToken; }
    public ParameterValues getParameterValues() { return parameterValues; }
}
