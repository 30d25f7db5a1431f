/*
 * Binding for the RAM screen, which nests two included bindings, a graph and a delete list, under
 * one container. Its own flag and the two included bindings together decide whether work is
 * pending. Invalidating, checking and clearing each pass through to both children, delete list
 * first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;

import anomaly.display.DisplayIssueRebootHandler;
import databinding.DataBindingComponent;

public final class RamGraphBinding extends RamGraphBindingBase {

    public static final DisplayIssueRebootHandler sIncludes;
    public long mDirtyFlags;

    static {
        // Included layouts: the RAM graph at index 1 and the delete list at index 2
        sIncludes = new DisplayIssueRebootHandler(3);
        // The three arrays line up by position, so each included layout needs a name, a slot and a
        // layout resource at the same index.
        sIncludes.storeRequestResults(0, new String[]{"ram_graph_container", "delete_list_container"},
                new int[]{1, 2},
                new int[]{R.layout.ram_graph_container, R.layout.delete_list_container});
    }
    public RamGraphBinding(DataBindingComponent dataBindingComponent, View root, LinearLayout layoutContainer, ClipRecyclerBaseBinding graphBinding, ProgressBaseBinding deleteListBinding) {
        super(dataBindingComponent, root, layoutContainer, graphBinding, deleteListBinding);
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Uses 4 rather than 1; any nonzero value marks this binding as pending.
            mDirtyFlags = 4L;
        }
        this.deleteListBinding.invalidateAll();
        this.graphBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the own flag is zero. Either child with pending work makes the result
        // true, and the graph child is asked only if the delete list has none.
        if (this.deleteListBinding.hasPendingBindings()) {
            return true;
        }
        if (this.graphBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void clearPendingBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Clearing the parent also runs both children's pending bindings, so the children are
        // flushed every time the parent clears.
        this.deleteListBinding.executePendingBindings();
        this.graphBinding.executePendingBindings();
    }
}
