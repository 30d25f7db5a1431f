// Stand-in for the context-service SDK's state models.
package com.samsung.android.rubin.sdk.module.state.model

enum class RunestoneEnableCondition { OK, ACCOUNT_NOT_SIGNED_IN, USER_NOT_CONSENT_TO_COLLECT_DATA, NOT_SUPPORTED, UNKNOWN }

enum class RunestoneOperationMode { UNAVAILABLE, BASIC, FULL }

class RunestoneState(
    val currentRubinState: RunestoneEnableCondition,
    val isEnabledInSupportedApps: Boolean?,
    val isDeviceVelmelinSupported: Boolean?,
    val isDeviceVelmelinWorkable: Boolean?,
) {
    override fun toString(): String =
        "RunestoneState($currentRubinState, enabledInSupportedApps=$isEnabledInSupportedApps, " +
            "supported=$isDeviceVelmelinSupported, workable=$isDeviceVelmelinWorkable)"
}

class RunestoneAdditionalState(val isAllPermissionsGranted: Boolean, val isAltUiPermitted: Boolean)
