// Stand-in for Compose runtime RecomposeScopeImpl: what endRestartGroup returns; {@code d} is the block that
// recomposes the group (any function of the composer and the changed flags; what it returns is not used).
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class RecomposeScopeImpl {
    public Function2<? super v_2, ? super Integer, ?> d;

    public void updateScope(Function2<? super v_2, ? super Integer, ?> block) {
        d = block;
    }
}
