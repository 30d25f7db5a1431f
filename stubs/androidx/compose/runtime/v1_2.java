// Stand-in for Compose runtime ProvidableCompositionLocal as typed under the short name v1_2.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public abstract class v1_2<T> extends g3_2<T> {
    protected v1_2(Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }
}
