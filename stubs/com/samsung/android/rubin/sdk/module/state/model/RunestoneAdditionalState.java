// Stand-in for the context-service SDK's permission state of the service.
package com.samsung.android.rubin.sdk.module.state.model;

public final class RunestoneAdditionalState {
    private final boolean allPermissionsGranted;
    private final boolean altUiPermitted;

    public RunestoneAdditionalState(boolean allPermissionsGranted, boolean altUiPermitted) {
        this.allPermissionsGranted = allPermissionsGranted;
        this.altUiPermitted = altUiPermitted;
    }

    public boolean isAllPermissionsGranted() { return allPermissionsGranted; }
    public boolean isAltUiPermitted() { return altUiPermitted; }
}
