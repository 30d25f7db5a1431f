/*
 * Reads and writes consent flags in a DeviceSecurityDb, stored as the string form of booleans,
 * which sits as the payload of an AutoOptimizationJob. decide and isAgreed share one key, so
 * decide(true) makes isAgreed return true; isUsagePermitted reads a separate key that this class
 * never writes.
 */
package com.samsung.android.sm.security.model.eula;

import android.content.Context;

import app.devicesecurity.DeviceSecurityDb;

import jobs.AutoOptimizationJob;

public class SecurityEulaManager {
    public final AutoOptimizationJob eulaStore;

    public SecurityEulaManager(Context context) {
        AutoOptimizationJob job = new AutoOptimizationJob(10);
        job.context = context;
        job.payload = new DeviceSecurityDb(context);
        this.eulaStore = job;
    }

    public final boolean isAgreed() {
        // Boolean.parseBoolean gives false for null and for any value other than "true" in any
        // case, so a missing entry reads as not agreed.
        return Boolean.parseBoolean(((DeviceSecurityDb) this.eulaStore.payload).getValue("permission_function_agree_or_disagree"));
    }

    public final boolean isUsagePermitted() {
        return Boolean.parseBoolean(((DeviceSecurityDb) this.eulaStore.payload).getValue("permission_function_usage"));
    }

    @annotation.Exported
    public void decide(boolean agreed) {
        ((DeviceSecurityDb) this.eulaStore.payload).putValue("permission_function_agree_or_disagree", String.valueOf(agreed));
    }
}
