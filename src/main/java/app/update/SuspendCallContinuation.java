/*
 * Keeps an adapter, a callback, the last result and a label for a suspending call, and resumes by
 * re-entering e2_2.h with itself.
 */
package app.update;

import androidx.compose.runtime.e2_2;

import adapter.ThreatListAdapter;

import continuations.ContinuationImpl;

import app.context.Continuation;

import widget.ScrollCallback;

public final class SuspendCallContinuation
extends ContinuationImpl {
    public ThreatListAdapter adapter;
    public ScrollCallback callback;
    public Object result;
    public int label;

    public SuspendCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit tells the re-entered call that it is continuing, not starting.
        this.label |= Integer.MIN_VALUE;
        return e2_2.h(null, null, null, null, null, this);
    }
}
