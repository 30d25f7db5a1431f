// Stand-in for a compiled lambda class of the Compose runtime and coroutines (short name g_2), called with its kind
// and the object it closes over. Kind 24 is the cancellation handler of an awaited future: it cancels the future.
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
        if (kind != 24) {
            throw new UnsupportedOperationException("g_2 kind " + kind);
        }
        ((Future<?>) target).cancel(false);
        return Unit.INSTANCE;
    }
}
