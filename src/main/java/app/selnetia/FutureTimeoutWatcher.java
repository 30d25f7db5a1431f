/*
 * Waits up to ten seconds for the invoker's pending future and logs how it ended when it failed,
 * was cancelled or timed out. It only logs, and a normal completion returns quietly.
 */
package app.selnetia;

import com.samsung.android.util.SemLog;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureTimeoutWatcher implements Runnable {

    public final BackgroundCommandInvoker invoker;

    public FutureTimeoutWatcher(BackgroundCommandInvoker invoker) {
        this.invoker = invoker;
    }

    @Override
    public void run() {
        BackgroundCommandInvoker invoker = this.invoker;
        // Once the invoker's executor has been shut down, the watcher returns without waiting.
        if (invoker.executor.isShutdown()) {
            return;
        }
        try {
            // pending is read at this moment, so a later execute call may already have replaced it
            // with a newer future.
            invoker.pending.get(10, TimeUnit.SECONDS);
            return;
        } catch (InterruptedException | ExecutionException e) {
            SemLog.w("BgAppCmdInvoker", "Interrupted or Execution Exception", e);
            return;
        } catch (TimeoutException e2) {
            SemLog.w("BgAppCmdInvoker", "timeout");
            return;
        } catch (CancellationException e3) {
            SemLog.w("BgAppCmdInvoker", "Cancellation Exception", e3);
            return;
        }
    }
}
