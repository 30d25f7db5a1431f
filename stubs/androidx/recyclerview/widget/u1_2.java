// Stand-in for an AndroidX RecyclerView view holder as one library build names it (short name u1_2):
// the row view as field a_3 (and a), its view type as f, b() its position, over RecyclerView.ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class u1_2 extends RecyclerView.ViewHolder {
    public final View a;
    public final View a_3;
    public int f;
    /** The adapter that last bound this row (set when it binds). */
    public s0_2 s;

    public u1_2(View itemView) {
        super(itemView);
        this.a = itemView;
        this.a_3 = itemView;
    }

    /** The row's adapter position. */
    public final int b() {
        return getAdapterPosition();
    }
}
