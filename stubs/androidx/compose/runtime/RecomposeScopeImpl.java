// Stand-in for Compose runtime RecomposeScopeImpl: what endRestartGroup returns; {@code d} is the block that
// recomposes the group.
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeScopeImpl {
    public Function2<? super v_2, ? super Integer, Unit> d;

    public void updateScope(Function2<? super v_2, ? super Integer, Unit> block) {
        d = block;
    }
}
