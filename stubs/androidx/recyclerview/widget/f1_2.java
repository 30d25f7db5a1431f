// Stand-in for AndroidX RecyclerView.OnScrollListener under its short name f1_2: a(list, state)
// hears scroll state changes, b(list, dx, dy) scroll steps.
package androidx.recyclerview.widget;

public abstract class f1_2 extends RecyclerView.OnScrollListener {
}
