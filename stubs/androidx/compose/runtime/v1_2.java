// Stand-in for Compose runtime ProvidableCompositionLocal as typed (without a type argument) under the short name
// v1_2.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public abstract class v1_2 extends g3_2<Object> {
    protected v1_2(Function0<?> defaultFactory) {
        super(defaultFactory);
    }
}
