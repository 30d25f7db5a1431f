// Stand-in for the Kotlin standard library's kotlin.coroutines.jvm.internal.ContinuationImpl as called under the
// name app.coroutines.SuspendContinuation: the state object of a suspending call, resumed through invokeSuspend.
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class SuspendContinuation extends ContinuationImpl {
    public SuspendContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
