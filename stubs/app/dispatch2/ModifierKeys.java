// Stand-in for Glance's height lookup: folds a modifier chain and keeps its last HeightModifier, or the initial value.
package app.dispatch2;

import kotlin.jvm.functions.Function2;

public final class ModifierKeys {
    public static final Function2<Object, z2.m_2, Object> HEIGHT = (acc, element) -> element instanceof l3.o_2 ? element : acc;

    private ModifierKeys() {
    }
}
