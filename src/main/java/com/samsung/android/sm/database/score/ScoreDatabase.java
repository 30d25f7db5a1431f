package com.samsung.android.sm.database.score;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.sm.opt.score.ScoreListener;
import com.samsung.android.util.SemLog;

import app.selnetia.BackgroundRunningAppFactory;

/**
 * The score manager a service uses to run a memory clean-up: the background apps are closed as the
 * clean-up API does, and the listener hears how much memory was freed and how many apps closed.
 */
public class ScoreDatabase {
    private static final String TAG = "ScoreDatabase";
    private ScoreListener scoreListener;
    private Handler handler;

    /** The score callback and observer are not used by a clean-up; the listener hears its end. */
    public void setCallbacks(Object scoreCallback, ScoreListener listener, Object scoreObserver) {
        this.scoreListener = listener;
    }

    public void bind(Context context, Handler handler) {
        this.handler = handler;
    }

    public void release(Context context) {
        this.handler = null;
    }

    /** Closes the background apps now, on the calling thread, and tells the listener. */
    public void startClean(Context context) {
        BackgroundRunningAppFactory factory = new BackgroundRunningAppFactory(context, true);
        factory.refresh();
        long freedKb = factory.ramData.availableMemory;
        int closed = factory.ramData.cachedApps != null ? factory.ramData.cachedApps.size() : 0;
        SemLog.i(TAG, "clean finished: " + freedKb + " KB, " + closed + " apps");
        if (scoreListener != null) {
            scoreListener.onCleanFinished(freedKb, closed);
        }
    }
}
