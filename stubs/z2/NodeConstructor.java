// Stand-in for Glance Image's node factory as called under the name NodeConstructor: makes an empty image
// element (j_2).
package z2;

import kotlin.jvm.functions.Function0;

public final class NodeConstructor {
    public static final Function0<j_2> instance = j_2::new;

    private NodeConstructor() {
    }
}
