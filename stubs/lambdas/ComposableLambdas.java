// Stand-in for Compose runtime ComposableLambdaKt as called under the name lambdas.ComposableLambdas:
// remember (and create) is rememberComposableLambda.
package lambdas;

import androidx.compose.runtime.v_2;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static RememberedLambda remember(int key, Object block, v_2 composer) {
        return new RememberedLambda(key, true, block);
    }

    public static RememberedLambda create(int key, Object block, v_2 composer) {
        return remember(key, block, composer);
    }
}
