// Stand-in for AndroidX RecyclerView.OnScrollListener under its short name g1_2 (another library build): a(list, state)
// hears scroll state changes, b(list, dx, dy) scroll steps.
package androidx.recyclerview.widget;

public abstract class g1_2 extends RecyclerView.OnScrollListener {
}
