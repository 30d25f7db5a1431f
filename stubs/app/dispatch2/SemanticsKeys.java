// Stand-in for Glance's modifier lookups used when a layout tree is described: each folds a modifier chain and
// keeps the last element of one kind (WIDTH a WidthModifier, ACTION an ActionModifier, BACKGROUND a
// BackgroundModifier), or the initial value when there is none.
package app.dispatch2;

import kotlin.jvm.functions.Function2;

public final class SemanticsKeys {
    public static final Function2<Object, z2.m_2, Object> WIDTH = (acc, element) -> element instanceof l3.u_2 ? element : acc;
    public static final Function2<Object, z2.m_2, Object> ACTION = (acc, element) -> element instanceof a3.b_2 ? element : acc;
    public static final Function2<Object, z2.m_2, Object> BACKGROUND =
            (acc, element) -> element instanceof BackgroundModifier ? element : acc;

    private SemanticsKeys() {
    }
}
