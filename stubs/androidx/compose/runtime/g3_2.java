// Stand-in for Compose runtime ProvidableCompositionLocal (short name g3_2): a local whose value can be provided.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public abstract class g3_2<T> extends CompositionLocal<T> {
    protected g3_2(Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }

    /** Short name of provides. */
    public final w1_2 a(T value) {
        return new w1_2(this, value);
    }

    public final w1_2 provides(T value) {
        return new w1_2(this, value);
    }
}
