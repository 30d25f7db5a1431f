// Stand-in for Compose runtime ComposableLambdaKt as called under the name composition.ComposableLambdas:
// rememberLambda is rememberComposableLambda (b0.g_2.d).
package composition;

import androidx.compose.runtime.v_2;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static b0.f_2 rememberLambda(int key, Object block, v_2 composer) {
        return b0.g_2.d(key, block, composer);
    }
}
