// Stand-in for the context-service SDK's model of one row of its Place insight; the modules
// build it with the no-arg constructor and fill the fields that carry ContractKey.
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model;

public class PreferredPlace {
    public PreferredPlace() {}
}
