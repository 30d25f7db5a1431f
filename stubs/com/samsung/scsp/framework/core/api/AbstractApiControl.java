// Stand-in for the cloud SDK's API control base: holds the API classes added to it by name.
package com.samsung.scsp.framework.core.api;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractApiControl {
    protected final Map<String, Class<?>> apis = new LinkedHashMap<>();

    /** Adds an API class to the control. */
    public static void d(AbstractApiControl control, Class<?> api) {
        synchronized (control.apis) { control.apis.put(api.getName(), api); }
    }
}
