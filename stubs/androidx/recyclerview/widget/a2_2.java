// Stand-in for the AndroidX RecyclerView simple item animator (short name a2_2): d tells whether
// change animations run; g animates a move, h a removal (both end at once here).
package androidx.recyclerview.widget;

public abstract class a2_2 extends RecyclerView.ItemAnimator {
    public boolean d = true;

    /** Moves a row from (fromX, fromY) to (toX, toY); the stand-in places it at once. */
    public boolean g(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        holder.itemView.setTranslationX(0f);
        holder.itemView.setTranslationY(0f);
        return false;
    }

    /** Removes a row; the stand-in ends at once. */
    public void h(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1.0f);
    }
}
