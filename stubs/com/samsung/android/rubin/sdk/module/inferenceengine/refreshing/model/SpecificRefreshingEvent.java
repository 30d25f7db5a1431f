// Stand-in for the context-service SDK's model of one specific refreshing event row; the module
// builds it with the no-arg constructor and fills the fields that carry ContractKey.
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model;

public class SpecificRefreshingEvent {
    public SpecificRefreshingEvent() {}
}
