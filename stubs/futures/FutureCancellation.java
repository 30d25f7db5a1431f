// Stand-in for the cancellation marker of AndroidX's AbstractFuture (as futures.FutureCancellation): the outcome a
// future holds once it was cancelled, with the exception that get() throws.
package futures;

import java.util.concurrent.CancellationException;

public final class FutureCancellation {
    public final CancellationException cause;

    public FutureCancellation(CancellationException cause) {
        this.cause = cause;
    }
}
