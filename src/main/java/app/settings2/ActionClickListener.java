/*
 * Click listener whose mode, fixed at construction, picks one action on the FirstTabFragment.
 * Modes 0 and 2 show the summary, 1 and 3 select tab 1 and tab 0, 4 opens settings, and any other
 * mode runs a TaskRunnable of kind 3 on the fragment's executor.
 */
package app.settings2;

import android.view.View;

import app.cleanup.TaskRunnable;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final FirstTabFragment fragment;

    public ActionClickListener(FirstTabFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                fragment.showSummary();
                break;
            case 1:
                fragment.selectTab(1);
                break;
            case 2:
                fragment.showSummary();
                break;
            case 3:
                fragment.selectTab(0);
                break;
            case 4:
                fragment.openSettings();
                break;
            // Every mode outside 0 to 4 ends up here.
            default:
                // Once the executor is shut down, clicks in this mode do nothing.
                if (!fragment.executor.isShutdown()) {
                    fragment.executor.execute(new TaskRunnable(3, fragment));
                }
                break;
        }
    }
}
