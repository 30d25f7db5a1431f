// Stand-in for AndroidX WorkManager WorkerWrapper (as workexec.WorkerWrapper): the running worker's result future,
// and the spec of the work it runs.
package workexec;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerWrapper {
    /** The worker's result; its value is the cancellation marker once the work was cancelled. */
    public final SettableFuture<ListenableWorker.Result> resultFuture = SettableFuture.create();

    /** The spec of the work this wrapper runs. */
    public WorkSpec workSpec;
}
