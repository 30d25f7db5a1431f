/*
 * Fills one dashboard fix item in one of three modes picked at construction. Mode 0 shows a memory
 * count, mode 1 a storage count, and any other mode a battery count. The base class update calls
 * bindDetail and then updateItem. excessiveCount is kept between calls and refreshed only on a
 * fixed update, so an unfixed update redraws the previous count.
 */
package app.dashboard4;

import android.content.Context;
import android.content.res.Resources;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.OptData;

import dashboard.model.FixItemInfo;

public final class ExcessiveItemAdapter extends SuspiciousItemAdapter {
    /**
     * Starts at 0 and is overwritten only when bindDetail receives isFixed true.
     */
    public int excessiveCount;
    public final int mode;

    public ExcessiveItemAdapter(int iconId, int mode) {
        super(iconId);
        this.mode = mode;
    }

    private final void applyLimits(FixItemInfo item, OptData data) {
    }

    @Override // app.dashboard4.SuspiciousItemAdapter
    public boolean isEnabled() {
        int i = this.mode;
        if (i != 0 && i != 1) {
            return true;
        }
        return true;
    }

    @Override // app.dashboard4.SuspiciousItemAdapter
    public void updateItem(FixItemInfo item, OptData data) {
        int i = this.mode;
        // Mode 0 leaves item.enabled as it was.
        if (i == 0) {
            return;
        }
        boolean z = false;
        if (i != 1) {
            // Modes other than 0 and 1 enable the item when at least one issue was counted, for
            // example totalIssueCount 2 gives true and 0 gives false.
            if (data.totalIssueCount > 0) {
                z = true;
            }
            item.enabled = z;
        } else {
            if (!data.apps.isEmpty()) {
                z = true;
            }
            item.enabled = z;
        }
    }

    @Override // app.dashboard4.SuspiciousItemAdapter
    public void bindDetail(Context context, FixItemInfo item, OptData data, boolean isFixed) {
        int i = this.mode;
        if (i == 0) {
            if (isFixed) {
                this.excessiveCount = data.apps.size();
            }
            Resources res = context.getResources();
            Object objValueOf = Integer.valueOf(this.excessiveCount);
            item.title = res.getQuantityString(R.plurals.sb_detail_auto_summary_ram_plurals, this.excessiveCount, objValueOf);
            item.icon = R.drawable.ic_memory;
            return;
        }
        if (i == 1) {
            if (isFixed) {
                this.excessiveCount = data.apps.size();
            }
            // Only mode 1 hides its row when the count is 0. This overrides the visible flag that
            // update set just before.
            item.visible = this.excessiveCount > 0;
            Resources res2 = context.getResources();
            Object objValueOf2 = Integer.valueOf(this.excessiveCount);
            item.title = res2.getQuantityString(R.plurals.sb_app_create_excessive_file, this.excessiveCount, objValueOf2);
            item.icon = R.drawable.ic_storage;
            return;
        }
        if (isFixed) {
            this.excessiveCount = data.totalIssueCount;
        }
        // With isFixed and totalIssueCount 3, the title is the plural alert for 3 apps. With a
        // count of 0 it is the fixed "no suspicious app" string instead of a zero plural.
        if (this.excessiveCount > 0) {
            Resources res3 = context.getResources();
            Object objValueOf3 = Integer.valueOf(this.excessiveCount);
            item.title = res3.getQuantityString(R.plurals.sb_detail_excessive_alert_app, this.excessiveCount, objValueOf3);
        } else {
            item.title = context.getString(R.string.sb_detail_manual_no_suspicious_app_category);
        }
        item.icon = R.drawable.ic_battery;
    }
}
