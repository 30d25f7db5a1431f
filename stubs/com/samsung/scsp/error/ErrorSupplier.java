// Stand-in for the cloud SDK's error mapping: which exception class an error entry stands for, and
// any throwable as the SDK's exception.
package com.samsung.scsp.error;

import com.samsung.scsp.framework.core.ScspException;

import java.util.Map;

public final class ErrorSupplier {
    private ErrorSupplier() {}

    /** True when the throwable is an instance of the entry's key class. */
    public static boolean matchesError(Throwable t, Map.Entry entry) {
        return ((Class<?>) entry.getKey()).isInstance(t);
    }

    public static boolean c(Throwable t, Map.Entry entry) { return matchesError(t, entry); }

    public static ScspException b(Throwable t) {
        return t instanceof ScspException ? (ScspException) t : new ScspException(ScspException.CODE_UNKNOWN, String.valueOf(t.getMessage()), t);
    }
}
