/*
 * Binding for a care report history header row that reuses the app-row base fields. Its flag
 * starts at zero and the constructor does not invalidate, so nothing is pending until
 * invalidateAll sets the flag and requests a rebind. clearPendingBindings zeroes the flag again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;

import databinding.DataBindingComponent;

public final class CareReportHistoryHeaderItemBinding extends AppItemBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The icon, name and detail ids take slots 1 to 3.
        sViewsWithIds.put(R.id.app_icon, 1);
        sViewsWithIds.put(R.id.app_name, 2);
        sViewsWithIds.put(R.id.app_detail, 3);
    }

    public CareReportHistoryHeaderItemBinding(DataBindingComponent dataBindingComponent, View root,
            TextView appName, ImageView appIcon, RelativeLayout appLayout, TextView appInfo) {
        super(dataBindingComponent, root, appName, appIcon, appLayout, appInfo);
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
            // Any nonzero value, not just 1, counts as pending.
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
