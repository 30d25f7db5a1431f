// Stand-in for Compose runtime ComposableLambdaImpl under its other short name f_2; d is rememberComposableLambda.
package b0;

import androidx.compose.runtime.v_2;

public class f_2 extends e_2 {
    public f_2(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }

    /** rememberComposableLambda: each pass composes afresh, so the lambda is made for this pass. */
    public static f_2 d(int key, Object block, v_2 composer) {
        return new f_2(key, true, block);
    }
}
