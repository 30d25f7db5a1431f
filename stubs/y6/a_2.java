// Stand-in for the Cancellation value of WorkManager's AbstractFuture under its short name a_2: the
// value a future holds once it was cancelled.
package y6;

public final class a_2 {
    public final boolean a;

    public a_2(boolean wasInterrupted) {
        this.a = wasInterrupted;
    }
}
