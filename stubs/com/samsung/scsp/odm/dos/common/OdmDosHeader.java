// Stand-in for the cloud SDK's request headers of the issue-tracker service. The headers carry the
// account and device registration, which a device without the cloud service does not have: none.
package com.samsung.scsp.odm.dos.common;

import com.samsung.scsp.framework.core.api.ApiContext;

import java.util.HashMap;
import java.util.Map;

public final class OdmDosHeader {
    private OdmDosHeader() {}

    public static Map<String, String> getIssueTrackerHeader(ApiContext apiContext) { return new HashMap<>(); }
}
