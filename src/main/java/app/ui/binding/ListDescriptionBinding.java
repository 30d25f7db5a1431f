/*
 * Binding for a list description block. It passes a container layout and a description text view,
 * with a component of type k2.c_2, to LinearTextBindingBase. Pending bindings are tracked with one
 * flag under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;

import databinding.DataBindingComponent;

public final class ListDescriptionBinding extends LinearTextBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Only the description text id is mapped; the container passed in has no entry here.
        sViewsWithIds.put(R.id.list_description, 1);
    }

    public ListDescriptionBinding(k2.c_2 dataBindingComponent, View view,
            LinearLayout listDescriptionContainer, TextView listDescription) {
        super(dataBindingComponent, view, listDescriptionContainer, listDescription);
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; the flag starts at zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clearPendingBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }

    }
}
