package app.runner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** Helpers that the app's runners share. */
public final class IssueExtras {
    private IssueExtras() {
    }

    /**
     * Makes the coroutine of a suspend block with a receiver, not yet started: resuming the returned
     * continuation runs the block, and its end resumes {@code completion}.
     */
    @SuppressWarnings("unchecked")
    public static Continuation<kotlin.Unit> create(Object receiver, Continuation<?> completion, Function2<?, ?, ?> action) {
        return (Continuation<kotlin.Unit>) IntrinsicsKt.createCoroutineUnintercepted(
                (Function2<Object, Continuation<Object>, Object>) action, receiver, (Continuation<Object>) completion);
    }
}
