/*
 * One-shot pre-draw hook that runs a SyncHeightTask just before the given category view is drawn,
 * after layout has measured it, and then unregisters itself.
 */
package scoreboard;

import android.util.Log;
import android.view.ViewTreeObserver;

import dashboard.category.AbstractCategoryView;

public final class PreDrawSyncListener implements ViewTreeObserver.OnPreDrawListener {
    public final SyncHeightTask syncTask;
    public final AbstractCategoryView view;

    public PreDrawSyncListener(AbstractCategoryView abstractCategoryView, SyncHeightTask syncHeightTask) {
        this.view = abstractCategoryView;
        this.syncTask = syncHeightTask;
    }

    @Override
    public final boolean onPreDraw() {
        Log.i("DashBoard.CategoryView", "[PREDRAW] item=" + this.view.getId());
        ViewTreeObserver vto = this.view.getViewTreeObserver();
        // removeOnPreDrawListener throws on an observer that is no longer alive, hence the check.
        // Removing before the sync keeps it to a single run.
        if (vto.isAlive()) {
            vto.removeOnPreDrawListener(this);
        }
        this.syncTask.run();
        // Returning true lets this frame draw; false would cancel it.
        return true;
    }
}
