/*
 * Runs each task on a single-thread executor and starts one watcher thread per task that waits on
 * the task's future. stop shuts the executor down, and the next execute creates a new one.
 */
package app.selnetia;

import com.samsung.android.util.SemLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BackgroundCommandInvoker implements CommandExecutor {
    public ExecutorService executor;
    public Future pending;

    @Override
    public void execute(Runnable task) {
        ExecutorService executor = this.executor;
        // A missing or shut-down executor is replaced before submitting.
        if (executor == null || executor.isShutdown()) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        Future future = this.executor.submit(task);
        // pending is overwritten on every call, and the watcher reads it only when its thread
        // runs.
        this.pending = future;
        Runnable newTask = new FutureTimeoutWatcher(this);
        new Thread(newTask).start();
    }

    @Override
    public void stop() {
        try {
            // If no task was ever run, executor is still null; the resulting exception is caught
            // and logged.
            this.executor.shutdownNow();
        } catch (Exception e) {
            SemLog.w("BgAppCmdInvoker", "mExecutor shutdown err", e);
        }
    }
}
