// Stand-in for Compose runtime StaticProvidableCompositionLocal (short name h3): its default is made once.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public class h3<T> extends ProvidableCompositionLocal<T> {
    public h3(Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }
}
