/*
 * Dashboard fix item that is never shown. isEnabled returns false, so the base update marks it
 * invisible and skips bindDetail, and only the enabled flag is kept current from the app list.
 */
package app.dashboard4;

import android.content.Context;

import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.util.SemLog;

import dashboard.model.FixItemInfo;

public final class NoOptimizedItemAdapter extends SuspiciousItemAdapter {
    @Override // app.dashboard4.SuspiciousItemAdapter
    public boolean isEnabled() {
        return false;
    }

    public NoOptimizedItemAdapter(int iconId) {
        super(iconId);
    }

    @Override // app.dashboard4.SuspiciousItemAdapter
    public void updateItem(FixItemInfo item, OptData data) {
        // Enabled whenever the data lists at least one app, even though the item is not visible.
        item.enabled = data.apps.size() > 0;
    }

    @Override // app.dashboard4.SuspiciousItemAdapter
    public void bindDetail(Context context, FixItemInfo item, OptData data, boolean isFixed) {
        // Reached only by a direct call, because update never binds details for a disabled
        // adapter; it logs a warning and leaves the item unchanged.
        SemLog.w("AdapterItemInfoMgr", "Suspicious activity item doesn't have optimized list");
    }
}
