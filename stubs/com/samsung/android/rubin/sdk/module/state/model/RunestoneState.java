// Stand-in for the context-service SDK's state of the service.
package com.samsung.android.rubin.sdk.module.state.model;

public final class RunestoneState {
    private final RunestoneEnableCondition currentRubinState;
    private final Boolean enabledInSupportedApps;
    private final Boolean deviceVelmelinSupported;
    private final Boolean deviceVelmelinWorkable;

    public RunestoneState(RunestoneEnableCondition currentRubinState, Boolean enabledInSupportedApps,
            Boolean deviceVelmelinSupported, Boolean deviceVelmelinWorkable) {
        this.currentRubinState = currentRubinState;
        this.enabledInSupportedApps = enabledInSupportedApps;
        this.deviceVelmelinSupported = deviceVelmelinSupported;
        this.deviceVelmelinWorkable = deviceVelmelinWorkable;
    }

    public RunestoneEnableCondition getCurrentRubinState() { return currentRubinState; }
    public Boolean isEnabledInSupportedApps() { return enabledInSupportedApps; }
    public Boolean isDeviceVelmelinSupported() { return deviceVelmelinSupported; }
    public Boolean isDeviceVelmelinWorkable() { return deviceVelmelinWorkable; }

    @Override
    public String toString() {
        return "RunestoneState(" + currentRubinState + ", enabledInSupportedApps=" + enabledInSupportedApps
                + ", supported=" + deviceVelmelinSupported + ", workable=" + deviceVelmelinWorkable + ")";
    }
}
