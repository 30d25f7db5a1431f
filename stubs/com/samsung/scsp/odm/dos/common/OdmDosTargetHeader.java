// Stand-in for the cloud SDK's request headers naming the target device; without cloud registration
// there is none to name.
package com.samsung.scsp.odm.dos.common;

import com.samsung.scsp.framework.core.api.ApiContext;

import java.util.HashMap;
import java.util.Map;

public final class OdmDosTargetHeader {
    private OdmDosTargetHeader() {}

    public static Map<String, String> a(ApiContext apiContext) { return new HashMap<>(); }
}
