// Stand-in for Compose runtime ComposableLambdaKt (short name g_2): rememberComposableLambda (d) and
// composableLambda (b).
package b0;

import androidx.compose.runtime.v_2;

public final class g_2 {
    private g_2() {
    }

    public static f_2 d(int key, Object block, v_2 composer) {
        return new f_2(key, true, block);
    }

    public static f_2 b(v_2 composer, int key, Object block) {
        return new f_2(key, true, block);
    }
}
