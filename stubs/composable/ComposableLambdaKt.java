// Stand-in for Compose runtime ComposableLambdaKt as called under the name composable.ComposableLambdaKt:
// composableLambda (b0.g_2.b).
package composable;

import androidx.compose.runtime.v_2;

public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    public static b0.f_2 composableLambda(int key, Object block, v_2 composer) {
        return b0.g_2.b(composer, key, block);
    }
}
