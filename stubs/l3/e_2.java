// Stand-in for Glance's node setters (short name e_2; {@code y} sets an element's modifier).
package l3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class e_2 {
    public static final Function2<z2.i_2, z2.n_2, Unit> y = (node, modifier) -> {
        node.a = modifier;
        return Unit.INSTANCE;
    };

    private e_2() {
    }
}
