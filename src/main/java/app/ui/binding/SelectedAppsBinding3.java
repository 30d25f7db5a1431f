/*
 * Concrete holder for a selected-apps section that passes a label layout and a rounded recycler
 * view to RecyclerBaseBinding2. viewIds maps the label to index 1 and the recycler to index 2. A
 * single dirty bit follows the same set, test and clear cycle through r0, p0 and m0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public final class SelectedAppsBinding3 extends RecyclerBaseBinding2
{
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.selected_apps_label, 1);
        viewIds.put(R.id.selected_apps_recycler_view, 2);
    }

    @Override
    public final void m0()
    {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p0()
    {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void r0()
    {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        u0();
    }

    /**
     * Unlike the sibling classes, this constructor takes the context last, matching the order used
     * in its super call.
     */
    public SelectedAppsBinding3(View view, LinearLayout linearlayout, RoundedCornerRecyclerView roundedcornerrecyclerview,
                          k2.c_2 componentcontext)
    {
        super(view, linearlayout, roundedcornerrecyclerview, componentcontext);
    }
}
