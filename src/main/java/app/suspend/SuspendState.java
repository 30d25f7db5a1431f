/*
 * Continuation for a suspending ReceiverRegistry call. When resumed, it saves the incoming result,
 * sets a flag bit in stateFlags and passes itself back to execute(0, this).
 */
package app.suspend;

import coroutines.ContinuationImpl;

import receiver.ReceiverRegistry;

public final class SuspendState extends ContinuationImpl {
    public final ReceiverRegistry owner;
    public Object result;
    public int stateFlags;

    public SuspendState(ReceiverRegistry registry, ContinuationImpl completion) {
        super(completion);
        this.owner = registry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.stateFlags |= 0x80000000;
        return owner.execute(0, this);
    }
}
