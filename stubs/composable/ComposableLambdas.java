// Stand-in for Compose runtime ComposableLambdaKt as called under the name composable.ComposableLambdas:
// remember is rememberComposableLambda (b0.g_2.d).
package composable;

import androidx.compose.runtime.v_2;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static b0.f_2 remember(int key, Object block, v_2 composer) {
        return b0.g_2.d(key, block, composer);
    }
}
