/*
 * Gives two category item views the same menu height: the larger of their desired heights. Both
 * views must be CategoryItemView, or the casts throw ClassCastException.
 */
package scoreboard;

import android.util.Log;

import dashboard.category.AbstractCategoryView;
import dashboard.category.CategoryItemView;

import strings.StringBuilderUtils;

public final class SyncHeightTask implements Runnable {
    public final int firstId;
    public final AbstractCategoryView firstView;
    public final int secondId;
    public final AbstractCategoryView secondView;

    public SyncHeightTask(AbstractCategoryView firstView, AbstractCategoryView secondView, int firstId, int secondId) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final void run() {
        CategoryItemView itemView1 = (CategoryItemView) this.firstView;
        int h1 = itemView1.getDesiredHeight();
        CategoryItemView itemView2 = (CategoryItemView) this.secondView;
        int h2 = itemView2.getDesiredHeight();
        // Example: h1 of 120 and h2 of 150 give a max of 150, so both views apply 150. The ids
        // appear only in the log line.
        int maxHeight = Math.max(h1, h2);
        Log.i("DashBoard.CategoryView", StringBuilderUtils.newBuilder(this.firstId, this.secondId, "[SYNC] pair=", ",", " h1=").append(h1).append(" h2=").append(h2).append(" max=").append(maxHeight).toString());
        itemView1.applyMenuHeight(maxHeight);
        itemView2.applyMenuHeight(maxHeight);
    }
}
