// Stand-in for the cloud SDK's exception, with a result code.
package com.samsung.scsp.framework.core;

public class ScspException extends Exception {
    public static final int CODE_UNKNOWN = -1;
    /** The cloud service cannot be reached from this device. */
    public static final int CODE_SERVICE_UNAVAILABLE = -2;

    public final int rcode;

    public ScspException(int rcode, String message) {
        super(message);
        this.rcode = rcode;
    }

    public ScspException(int rcode, String message, Throwable cause) {
        super(message, cause);
        this.rcode = rcode;
    }
}
