// Stand-in for an AndroidX RecyclerView adapter under the short member names of the library builds
// (r0_2 with t1_2 holders, s0_2 with u1_2 holders): c() counts the items, e(i) gives the view type,
// n(...) creates and l(...) binds a holder, d(i) the stable id; f(), g(i), h, i, j (changes) are RecyclerView.Adapter's; v(b) sets stable ids; s(o) registers a
// data observer. The
// real-named members of RecyclerView.Adapter lead to these.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

import java.util.List;

public abstract class ShortNamedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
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

    /** Registers an observer of this adapter's data (registerAdapterDataObserver). */
    public final void s(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    public void k(RecyclerView recyclerView) {
    }

    public abstract void l(VH holder, int position);

    public void m(VH holder, int position, List payloads) {
        l(holder, position);
    }

    public abstract VH n(ViewGroup parent, int viewType);

    public void o(RecyclerView recyclerView) {
    }

    public boolean p(VH holder) {
        return false;
    }

    public void q(VH holder) {
    }

    public void r(VH holder) {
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
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return n(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        remember(holder);
        l(holder, position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        remember(holder);
        m(holder, position, payloads);
    }

    /** Tells the row which adapter bound it. */
    private void remember(VH holder) {
        if (holder instanceof u1_2 && this instanceof s0_2) {
            ((u1_2) holder).s = (s0_2) this;
        } else if (holder instanceof t1_2 && this instanceof r0_2) {
            ((t1_2) holder).s = (r0_2) this;
        }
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
    public boolean onFailedToRecycleView(VH holder) {
        return p(holder);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        q(holder);
    }

    @Override
    public void onViewRecycled(VH holder) {
        r(holder);
    }
}
