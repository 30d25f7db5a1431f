/*
 * Runnable that moves a CategoryView's viewState, with mode picking the step. Mode 0 turns state 4
 * back into 1. Any other mode sets state 4, updates the item views, and schedules the view's
 * scanDefaultTask 250 ms later on its main handler.
 */
package scoreboard;

public final class BatteryStateTask implements Runnable {
    public final CategoryView fragment;
    public final int mode;

    public BatteryStateTask(CategoryView categoryView, int i) {
        this.mode = i;
        this.fragment = categoryView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CategoryView categoryView = this.fragment;
                int i = categoryView.viewState;
                if (i == 0) {
                    throw null;
                } else if (i == 4) {
                    // Only state 4 changes here; the other non-zero states are left as they are.
                    categoryView.viewState = 1;
                    return;
                } else {
                    return;
                }
            default:
                CategoryView categoryView2 = this.fragment;
                categoryView2.viewState = 4;
                categoryView2.updateItemViews(true, true);
                categoryView2.mainHandler.postDelayed(categoryView2.scanDefaultTask, 250);
                return;
        }
    }
}
