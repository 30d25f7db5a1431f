// Stand-in for a Compose runtime internal (short name j1_2): a kind-tagged holder of its owner and
// the renderer it serves, and the block it runs when released (a).
package androidx.compose.runtime;

public final class j1_2 {
    public final int kind;
    public final Object owner;
    public final Object target;
    /** The block run when released, if any. */
    public kotlin.jvm.functions.Function0<?> a;

    public j1_2(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
