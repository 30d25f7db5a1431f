// Stand-in name for the Kotlin runtime's kotlin.coroutines.jvm.internal.ContinuationImpl as called under the name
// coroutines.ContinuationImpl: the continuation of a suspend function, made from the caller's continuation
// (completion), whose invokeSuspend re-enters the function on each resume.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
