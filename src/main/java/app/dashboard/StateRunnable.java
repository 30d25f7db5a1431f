/*
 * Runs one of two steps for a ScoreCategoryView, both posted on its mainHandler. Mode 0 ends an
 * animated refresh by moving scanState from 4 back to 1. Mode 1 marks the view as animating,
 * refreshes the item views with animation, then schedules the mode 0 runnable 250 ms later.
 */
package app.dashboard;

public final class StateRunnable implements Runnable {
    public final int mode;

    public final ScoreCategoryView categoryView;

    public StateRunnable(ScoreCategoryView scoreCategoryView, int mode) {
        this.mode = mode;
        this.categoryView = scoreCategoryView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ScoreCategoryView scoreCategoryView = this.categoryView;
                int state = scoreCategoryView.scanState;
                // A state of 0 is never valid here.
                if (state == 0) {
                    throw null;
                }
                // Any state other than 4 is left unchanged, so a reset that runs after a newer
                // non-animated refresh keeps state 3.
                if (state == 4) {
                    scoreCategoryView.scanState = 1;
                    break;
                }
                break;
            default:
                ScoreCategoryView animatingView = this.categoryView;
                animatingView.scanState = 4;
                animatingView.updateItemViews(true, true);
                animatingView.mainHandler.postDelayed(animatingView.resetStateRunnable, 250L);
                break;
        }
    }
}
