package app.evrevo;

import android.content.Context;

import com.samsung.android.sm.score.data.OptData;

import app.score.OptDataListener;

/**
 * One optimization type of the score engine. initOptData makes the type's OptData when the worker
 * is built. doScan fills it with the apps that have the issue and doAutoFix fixes them; both hand
 * the data to the listener.
 */
public abstract class AbnormalBaseWorker {
    public final Context mAppContext;
    public final OptDataListener listener;
    public OptData optData;

    public AbnormalBaseWorker(Context appContext, OptDataListener listener) {
        this.mAppContext = appContext;
        this.listener = listener;
        initOptData();
    }

    public abstract void initOptData();

    public abstract void doScan(int type);

    public abstract void doAutoFix(int fixType);

    /** Drops the last scan's issue: its error bit and its issue count. */
    public void clearResults() {
        this.optData.updateErrorStatus(false);
        this.optData.totalIssueCount = 0;
    }
}
