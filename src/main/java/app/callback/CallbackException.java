/*
 * Runtime exception that pairs an int callback identifier with the failure raised in that
 * callback; getCause returns the stored throwable.
 */
package app.callback;

public final class CallbackException extends RuntimeException {

    public final int callbackName;
    public final Throwable cause;

    public CallbackException(int callbackName, Throwable cause) {
        super(cause);
        this.callbackName = callbackName;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
