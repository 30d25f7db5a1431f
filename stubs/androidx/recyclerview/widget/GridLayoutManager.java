// Stand-in for AndroidX GridLayoutManager: the RecyclerView stand-in lays its rows out in V
// (the span count) equal columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public int V;

    public GridLayoutManager(int spanCount) {
        super(VERTICAL);
        this.V = Math.max(1, spanCount);
    }

    public GridLayoutManager(Context context, int spanCount) {
        this(spanCount);
    }

    public int getSpanCount() {
        return V;
    }

}
