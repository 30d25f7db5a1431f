// Stand-in for the context-service SDK's reason the service is (not) enabled.
package com.samsung.android.rubin.sdk.module.state.model;

public enum RunestoneEnableCondition { OK, ACCOUNT_NOT_SIGNED_IN, USER_NOT_CONSENT_TO_COLLECT_DATA, NOT_SUPPORTED, UNKNOWN }
