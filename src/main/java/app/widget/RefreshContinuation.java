/*
 * Resumes a suspended GlanceWidget.refresh call. When resumed, it records the delivered result,
 * sets the top bit of stateFlags, and re-enters refresh with itself as the continuation.
 */
package app.widget;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final GlanceWidget widget;

    public RefreshContinuation(GlanceWidget glanceWidget, ContinuationImpl continuationImpl) {
        this.widget = glanceWidget;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set and other bits are kept, so stateFlags 2 becomes -2147483646.
        this.stateFlags |= Integer.MIN_VALUE;
        // This returns whatever refresh returns, suspension marker or value.
        return this.widget.refresh(null, 0, this);
    }
}
