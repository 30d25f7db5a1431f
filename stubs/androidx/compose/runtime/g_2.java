// Stand-in for a compiled lambda class of the Compose runtime and coroutines (short name g_2), called with its kind
// and the object it closes over. Kind 0 is a cancelled frame awaiter leaving its clock's list (internals.ReceiverRegistry). Kind 24 is the cancellation handler of an awaited future: it cancels the future.
package androidx.compose.runtime;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class g_2 implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Throwable cause) {
        switch (kind) {
            case 0:
                ((internals.ReceiverRegistry.Registration) target).remove();
                return Unit.INSTANCE;
            case 24:
                ((Future<?>) target).cancel(false);
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("g_2 kind " + kind);
        }
    }
}
