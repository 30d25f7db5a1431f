// Stand-in for the context-service SDK's model of one preferred content row; built with the no-arg
// constructor and filled through the fields that carry ContractKey.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model;

public class GeneralPreferredContent {
    public GeneralPreferredContent() {}
}
