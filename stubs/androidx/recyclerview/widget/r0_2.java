// Stand-in for an AndroidX RecyclerView adapter as one library build names it (short name r0_2):
// c() counts the items, e(i) gives the view type, n(...) creates and l(...) binds a t1_2 holder,
// d(i) the stable id; f() notifies a changed data set, g(i) one changed item,
// h/i/j inserted, removed and moved items; v(b) sets stable ids. The real-named members of
// RecyclerView.Adapter lead to these.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

import java.util.List;

public abstract class r0_2 extends RecyclerView.Adapter<t1_2> {
    public abstract int c();

    public long d(int position) {
        return RecyclerView.NO_ID;
    }

    public int e(int position) {
        return 0;
    }

    public final void v(boolean hasStableIds) {
        setHasStableIds(hasStableIds);
    }

    public final void f() {
        notifyDataSetChanged();
    }

    public final void g(int position) {
        notifyItemChanged(position);
    }

    public final void h(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void i(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    public final void j(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    public void k(RecyclerView recyclerView) {
    }

    public abstract void l(t1_2 holder, int position);

    public void m(t1_2 holder, int position, List payloads) {
        l(holder, position);
    }

    public abstract t1_2 n(ViewGroup parent, int viewType);

    public void o(RecyclerView recyclerView) {
    }

    public boolean p(t1_2 holder) {
        return false;
    }

    public void q(t1_2 holder) {
    }

    public void r(t1_2 holder) {
    }

    @Override
    public int getItemCount() {
        return c();
    }

    @Override
    public long getItemId(int position) {
        return d(position);
    }

    @Override
    public int getItemViewType(int position) {
        return e(position);
    }

    @Override
    public t1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return n(parent, viewType);
    }

    @Override
    public void onBindViewHolder(t1_2 holder, int position) {
        l(holder, position);
    }

    @Override
    public void onBindViewHolder(t1_2 holder, int position, List<Object> payloads) {
        m(holder, position, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        k(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        o(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(t1_2 holder) {
        return p(holder);
    }

    @Override
    public void onViewAttachedToWindow(t1_2 holder) {
        q(holder);
    }

    @Override
    public void onViewRecycled(t1_2 holder) {
        r(holder);
    }
}
