/*
 * Concrete progress-row holder that passes its four child views to ProgressDoneBaseBinding and
 * adds a dirty-bit check on top. The static viewIds table maps five layout ids to indexes 1
 * through 5. The bit is raised by r0, read by p0 and cleared by m0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.check.DoneView;

public final class OptimizedProgressBinding extends ProgressDoneBaseBinding
{
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static
    {
        viewIds.put(R.id.progress_checkbox_container, 1);
        viewIds.put(R.id.item_optimized_ok, 2);
        viewIds.put(R.id.item_optimized_cleaning, 3);
        viewIds.put(R.id.item_optimized_icon, 4);
        viewIds.put(R.id.title_primary, 5);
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
        // This is an assignment, not an OR, so any earlier bits are replaced by bit 0; u0 is
        // called only after the lock is released.
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        u0();
    }

    public OptimizedProgressBinding(k2.c_2 context, View root, SeslProgressBar progressBar,
            ImageView statusIcon, DoneView doneView, TextView statusText)
    {
        super(context, root, progressBar, statusIcon, doneView, statusText);
    }
}
