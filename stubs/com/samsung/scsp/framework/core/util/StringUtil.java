// Stand-in for the cloud SDK's string helper.
package com.samsung.scsp.framework.core.util;

public final class StringUtil {
    private StringUtil() {}

    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
}
