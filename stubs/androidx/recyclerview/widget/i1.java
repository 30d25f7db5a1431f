// Stand-in for AndroidX RecyclerView.Recycler (short name i1): the stand-in list keeps a view per
// row, so there is nothing to recycle.
package androidx.recyclerview.widget;

public final class i1 {
    /** Takes a holder back from the scrap list; there is none here. */
    public void m(RecyclerView.ViewHolder holder) {
    }
}
