/*
 * Continuation that, when resumed, keeps the incoming result, sets the sign bit of label and calls
 * back into the owner's loadBatteryData, passing itself.
 */
package app.ebs2;

import app.menu.util.SharedStateHolder;

import coroutines.ContinuationBase;

public final class ResumableContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SharedStateHolder owner;

    public ResumableContinuation(SharedStateHolder holder, ContinuationBase completion) {
        super(completion);
        this.owner = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadBatteryData(0, this);
    }
}
