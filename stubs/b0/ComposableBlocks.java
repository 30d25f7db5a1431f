// Stand-in for Compose runtime ComposableLambdaKt as called under the name ComposableBlocks: remember is
// composableLambda (g_2.b).
package b0;

import androidx.compose.runtime.v_2;

public final class ComposableBlocks {
    private ComposableBlocks() {
    }

    public static f_2 remember(v_2 composer, int key, Object block) {
        return g_2.b(composer, key, block);
    }

    /** remember under the name create. */
    public static f_2 create(v_2 composer, int key, Object block) {
        return remember(composer, key, block);
    }
}
