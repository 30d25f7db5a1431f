// Stand-in for AndroidX RecyclerView.OnScrollListener under its short name g1_2 (another library build): a(list, state)
// hears scroll state changes, b(list, dx, dy) scroll steps.
package androidx.recyclerview.widget;

public abstract class g1_2 extends RecyclerView.OnScrollListener {
    public void a(RecyclerView recyclerView, int newState) {
    }

    public void b(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        a(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(recyclerView, dx, dy);
    }
}
