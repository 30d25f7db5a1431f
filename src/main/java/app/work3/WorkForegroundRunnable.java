/*
 * Completes its future with null when run, without doing any foreground work. Of the constructor
 * arguments, only workSpec is stored.
 */
package app.work3;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

import app.futures.SettableFuture;
import app.shared.MultiTaskHolder;
import app.work.Configuration2;
import app.work.Logger2;

public final class WorkForegroundRunnable implements Runnable {
    public final SettableFuture future;
    public final WorkSpec workSpec;

    static {
        Logger2.tagWithPrefix("WorkForegroundRunnable");
    }

    public WorkForegroundRunnable(Context context, WorkSpec workSpec, Configuration2 workManagerConfiguration, WorkForegroundUpdater foregroundUpdater, MultiTaskHolder taskExecutor) {
        // The future exists from construction, so callers can wait on it before run is called.
        this.future = new SettableFuture<>();
        this.workSpec = workSpec;
    }

    public final void run() {
        boolean expedited = this.workSpec.expedited;
        future.set((Void)null);
    }
}
