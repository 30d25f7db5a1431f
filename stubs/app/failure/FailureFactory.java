// Stand-in for kotlin-stdlib's createFailure (as app.failure.FailureFactory): the result value of a failure.
package app.failure;

import app.result.Failure;

public final class FailureFactory {
    private FailureFactory() {
    }

    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }
}
