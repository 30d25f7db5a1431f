// Stand-in for the cloud SDK's default error listener helpers.
package com.samsung.scsp.framework.core;

import java.util.HashMap;
import java.util.Map;

public final class DefaultErrorListener {
    private DefaultErrorListener() {}

    /** A copy of the variables map, for the error report. */
    public static Map<Object, Object> c(Map<?, ?> variables) { return new HashMap<>(variables); }
}
