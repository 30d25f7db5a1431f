package app.update;

import continuations.ContinuationImpl;

import app.context.Continuation;

public final class SuspendInvokeContinuation
extends ContinuationImpl {
    public OneTimeUpdateChecker savedChecker;
    public final OneTimeUpdateChecker checker;
    public Object result;
    public int label;

    public SuspendInvokeContinuation(OneTimeUpdateChecker oneTimeUpdateChecker, Continuation continuation) {
        super(continuation);
        this.checker = oneTimeUpdateChecker;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks this call as a resume, so emit continues from the saved label
        // instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this continuation, whose fields carry the state between suspensions.
        return this.checker.emit(null, this);
    }
}
