// Stand-in for an AndroidX RecyclerView view holder as one library build names it (short name t1_2):
// the row view as field a, over RecyclerView.ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class t1_2 extends RecyclerView.ViewHolder {
    public final View a;
    /** The adapter that last bound this row (set when it binds). */
    public r0_2 s;

    public t1_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    /** Whether the row's data is no longer valid (never, in the stand-in list). */
    public final boolean i() {
        return false;
    }

    /** Whether the row may be recycled. */
    public final void o(boolean recyclable) {
        mRecyclable = recyclable;
    }
}
