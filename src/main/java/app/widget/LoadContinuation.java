package app.widget;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final GlanceWidget widget;

    public LoadContinuation(GlanceWidget glanceWidget, ContinuationImpl continuationImpl) {
        this.widget = glanceWidget;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of stateFlags is set on every resume and never cleared in this class.
        this.stateFlags |= Integer.MIN_VALUE;
        // The value returned by load, or its suspension marker, is passed back to the caller.
        return this.widget.load(null, null, this);
    }
}
