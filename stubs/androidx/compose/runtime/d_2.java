// Stand-in for Compose runtime Applier (called under its short name d_2): applies node edits to a tree.
package androidx.compose.runtime;

public interface d_2<N> {
    /** The node edits currently apply to. */
    N j();

    /** Descends into {@code node}, making it current. */
    void b(N node);

    /** Returns to the parent of the current node. */
    void g();

    /** Returns to the parent of the current node (the name another build of the library calls). */
    default void f() {
        g();
    }

    /** Inserts {@code node} as child {@code index} of the current node, before its children are built. */
    void a(int index, N node);

    /** Inserts {@code node} as child {@code index} of the current node, after its children are built. */
    void h(int index, N node);

    void remove(int index, int count);

    void move(int from, int to, int count);

    /** Removes every node and makes the root current again. */
    void c();

    /** Called once the edits of one composition pass are applied. */
    default void i() {
    }
}
