// Stand-in for the Glance Box composable (o6.o_2.a) as called under the name LayoutContainer.container.
package o6;

import androidx.compose.runtime.v_2;

import kotlin.jvm.functions.Function2;

public final class LayoutContainer {
    private LayoutContainer() {
    }

    public static void container(z2.n_2 modifier, l3.c_2 contentAlignment, Function2<Object, Object, Object> content,
            v_2 composer, int changed, int defaults) {
        o_2.a(modifier, contentAlignment, content, composer, changed, defaults);
    }
}
