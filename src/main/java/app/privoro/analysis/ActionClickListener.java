/*
 * Sends a click on one of the status fragment's controls to an owner method picked by the fixed
 * mode. Modes 0 and 2 both call enablePowerSaveNudge, modes 1 and 3 pass 1 and 0 to
 * applyRecommendationValue, and mode 4 calls refresh.
 */
package app.privoro.analysis;

import android.view.View;

import app.care.background.TaskRunnable;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final StatusFragment owner;

    public ActionClickListener(StatusFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }



    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                owner.enablePowerSaveNudge();
                return;
            case 1:
                owner.applyRecommendationValue(1);
                return;
            case 2:
                owner.enablePowerSaveNudge();
                return;
            case 3:
                owner.applyRecommendationValue(0);
                return;
            case 4:
                owner.refresh();
                return;
            default:
                // Any other mode queues a TaskRunnable on the owner's executor. Once that executor
                // is shut down, the check skips the submit and the click does nothing.
                if (!owner.executor.isShutdown()) owner.executor.execute(new TaskRunnable(29, owner));
                return;
        }
    }
}
