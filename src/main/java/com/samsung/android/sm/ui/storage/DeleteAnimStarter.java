package com.samsung.android.sm.ui.storage;

import android.widget.HeaderViewListAdapter;

/**
 * One step of the delete animation: the first step starts the circle's rounds and the check for
 * remaining rows; each step removes one junk row and, while rows remain, comes again 700 ms later.
 */
class DeleteAnimStarter implements Runnable {
    private static final long STEP_DELAY = 700L;
    private final StorageCleanAnimActivity activity;
    private boolean started;

    DeleteAnimStarter(StorageCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!started) {
            started = true;
            activity.circleContainer.completeProgress(1);
            activity.uiHandler.sendEmptyMessageDelayed(1002, STEP_DELAY);
        }
        TrashListAdapter adapter = (TrashListAdapter) ((HeaderViewListAdapter) activity.junkListView.getAdapter()).getWrappedAdapter();
        if (adapter.removeFirstItem()) {
            activity.uiHandler.postDelayed(this, STEP_DELAY);
        }
    }
}
