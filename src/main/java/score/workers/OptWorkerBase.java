package score.workers;

import android.content.Context;

import com.samsung.android.sm.score.data.OptData;

import score.OptDataListener;

/**
 * One optimization type of the score engine. initOptData makes the type's OptData when the worker
 * is built; scanApps fills it with the apps that have the issue and autoFix fixes them. Both hand
 * the data to the callback.
 */
public abstract class OptWorkerBase {
    public final Context appContext;
    public final OptDataListener callback;
    public OptData optData;

    public OptWorkerBase(Context appContext, OptDataListener callback) {
        this.appContext = appContext;
        this.callback = callback;
        initOptData();
    }

    public abstract void initOptData();

    public abstract void scanApps(int optFlag);

    public abstract void autoFix(int optFlag);

    /** Drops the last scan's issue: its error bit and its issue count. */
    public void reset() {
        this.optData.updateErrorStatus(false);
        this.optData.totalIssueCount = 0;
    }
}
