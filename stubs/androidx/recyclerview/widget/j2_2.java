// Stand-in for the AndroidX RecyclerView view-bounds check callback (short name j2_2): the list's
// start (r) and end (H) edges, a child (O) and a child's start (k) and end (Q) edges.
package androidx.recyclerview.widget;

import android.view.View;

public interface j2_2 {
    int H();

    View O(int index);

    int r();

    int k(View view);

    int Q(View view);
}
