// Stand-in for the context-service SDK's operation mode.
package com.samsung.android.rubin.sdk.module.state.model;

public enum RunestoneOperationMode { UNAVAILABLE, BASIC, FULL }
