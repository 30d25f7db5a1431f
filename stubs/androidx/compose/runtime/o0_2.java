// Stand-in for Compose runtime DynamicProvidableCompositionLocal (short name o0_2): its default is made at each read.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public class o0_2<T> extends ProvidableCompositionLocal<T> {
    public o0_2(Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }
}
