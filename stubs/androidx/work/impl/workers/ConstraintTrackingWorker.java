// Stand-in for AndroidX WorkManager ConstraintTrackingWorker: runs the worker named in its input once constraints are
// met; the project's dispatch code drives it through these fields.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.concurrent.Future;

public final class ConstraintTrackingWorker extends ListenableWorker {
    public static final String ARGUMENT_CLASS_NAME =
            "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME";

    /** The parameters handed on to the delegate. */
    public final WorkerParameters t;
    /** Lock guarding v. */
    public final Object u = new Object();
    /** Set when the constraints stopped holding while the delegate ran. */
    public volatile boolean v;
    /** The result of this worker. */
    public final SettableFuture<Object> w = SettableFuture.create();
    /** The delegate worker, once created. */
    public ListenableWorker x;

    public ConstraintTrackingWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        t = workerParams;
    }

    @Override
    public Future<Result> startWork() {
        String className = getInputData().getString(ARGUMENT_CLASS_NAME);
        if (className == null || className.isEmpty()) {
            w.set(Result.failure());
            return castResult();
        }
        try {
            x = (ListenableWorker) Class.forName(className)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(getApplicationContext(), t);
        } catch (ReflectiveOperationException | RuntimeException e) {
            w.set(Result.failure());
            return castResult();
        }
        Future<Result> inner = x.startWork();
        synchronized (u) {
            if (v) {
                w.set(Result.retry());
            } else {
                w.setFuture(inner);
            }
        }
        return castResult();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Future<Result> castResult() {
        return (Future) w;
    }
}
