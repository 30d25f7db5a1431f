// Stand-in for the cloud SDK's context of one API call: the app context, the API name and its
// request parameters.
package com.samsung.scsp.framework.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApiContext {
    public Context context;
    public String name;
    public final Map<String, String> parameters = new HashMap<>();
}
