// Stand-in for Glance Image's node setters as called under the name NodeUpdaters: each sets one property of an
// image element (j_2); semanticsFinder folds a modifier chain to its last semantics element.
package z2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l3.LayoutDirectionHolder;
import o3.SemanticsModifier;

public final class NodeUpdaters {
    /** The image provider. */
    public static final Function2<j_2, Object, Unit> setText = (node, value) -> {
        node.b = value;
        return Unit.INSTANCE;
    };
    /** The modifier. */
    public static final Function2<j_2, n_2, Unit> setStyle = (node, value) -> {
        node.a = value;
        return Unit.INSTANCE;
    };
    /** The content scale. */
    public static final Function2<j_2, LayoutDirectionHolder, Unit> setDirection = (node, value) -> {
        node.e = value.value;
        return Unit.INSTANCE;
    };
    /** The color filter. */
    public static final Function2<j_2, Object, Unit> setOverflow = (node, value) -> {
        node.c = value;
        return Unit.INSTANCE;
    };
    /** The alpha. */
    public static final Function2<j_2, Object, Unit> setMaxLines = (node, value) -> {
        node.d = (Float) value;
        return Unit.INSTANCE;
    };
    public static final Function2<Object, m_2, Object> semanticsFinder =
            (acc, element) -> element instanceof SemanticsModifier ? element : acc;

    private NodeUpdaters() {
    }
}
