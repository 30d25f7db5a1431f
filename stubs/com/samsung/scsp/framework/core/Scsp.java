// Stand-in for the cloud SDK's setup. This device has no cloud service to register with, so setup
// fails with ScspException.
package com.samsung.scsp.framework.core;

import android.content.Context;

public final class Scsp {
    private Scsp() {}

    public static void setUp(Context context, String appId) throws ScspException {
        throw new ScspException(ScspException.CODE_SERVICE_UNAVAILABLE, "cloud service unavailable for " + appId);
    }
}
