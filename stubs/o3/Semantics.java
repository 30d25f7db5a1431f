// Stand-in for Glance's semantics modifier function and properties (package o3): descriptionKey is the content
// description (a list of texts); applySemantics adds a semantics element built by a block to a modifier.
package o3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import z2.n_2;

public final class Semantics {
    public static final Object descriptionKey = "ContentDescription";

    private Semantics() {
    }

    public static n_2 applySemantics(n_2 modifier, Function1<Object, Unit> block) {
        SemanticsConfiguration configuration = new SemanticsConfiguration();
        block.invoke(configuration);
        return modifier.then(new SemanticsModifier(configuration));
    }
}
