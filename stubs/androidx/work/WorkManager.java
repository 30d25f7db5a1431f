// Stand-in for AndroidX WorkManager: enqueued workers run on an executor after their initial delay, and their state
// and result are kept as WorkInfo.
package androidx.work;

import android.content.Context;
import android.util.Log;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static final String TAG = "WM-WorkManager";
    private static WorkManager instance;

    private final Context context;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    private final Map<UUID, WorkRequest> requests = new HashMap<>();
    private final Map<UUID, ScheduledFuture<?>> pending = new HashMap<>();
    private final Map<UUID, ListenableWorker> running = new HashMap<>();
    private final Map<String, List<UUID>> uniqueNames = new HashMap<>();

    protected WorkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager(context);
        }
        return instance;
    }

    public final void enqueue(WorkRequest request) {
        enqueue(Collections.singletonList(request));
    }

    public final synchronized void enqueue(List<? extends WorkRequest> list) {
        for (WorkRequest request : list) {
            requests.put(request.mId, request);
            request.mWorkSpec.setState(WorkInfo.State.ENQUEUED);
            pending.put(request.mId, executor.schedule(() -> run(request),
                    request.mWorkSpec.initialDelay, TimeUnit.MILLISECONDS));
        }
    }

    public final void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy,
            OneTimeWorkRequest request) {
        enqueueUnique(uniqueWorkName, policy, request);
    }

    /** Short name of enqueue. */
    public final void x(WorkRequest request) {
        enqueue(request);
    }

    /** Short name of enqueueUniqueWork; {@code policy} is the ExistingWorkPolicy ordinal. */
    public final void z(String uniqueWorkName, int policy, WorkRequest request) {
        enqueueUnique(uniqueWorkName, ExistingWorkPolicy.values()[policy], request);
    }

    private synchronized void enqueueUnique(String uniqueWorkName, ExistingWorkPolicy policy, WorkRequest request) {
        List<UUID> existing = uniqueNames.get(uniqueWorkName);
        boolean unfinished = false;
        if (existing != null) {
            for (UUID id : existing) {
                WorkRequest old = requests.get(id);
                if (old != null && !old.mWorkSpec.state.isFinished()) {
                    unfinished = true;
                }
            }
        }
        if (unfinished && policy == ExistingWorkPolicy.KEEP) {
            return;
        }
        if (unfinished && (policy == ExistingWorkPolicy.REPLACE || policy == ExistingWorkPolicy.APPEND_OR_REPLACE)) {
            cancelUniqueWork(uniqueWorkName);
        }
        List<UUID> ids = uniqueNames.get(uniqueWorkName);
        if (ids == null || policy == ExistingWorkPolicy.REPLACE) {
            ids = new ArrayList<>();
            uniqueNames.put(uniqueWorkName, ids);
        }
        ids.add(request.mId);
        enqueue(request);
    }

    public final synchronized void cancelUniqueWork(String uniqueWorkName) {
        List<UUID> ids = uniqueNames.get(uniqueWorkName);
        if (ids != null) {
            for (UUID id : new ArrayList<>(ids)) {
                cancelWorkById(id);
            }
        }
    }

    public final synchronized void cancelAllWorkByTag(String tag) {
        for (WorkRequest request : new ArrayList<>(requests.values())) {
            if (request.mTags.contains(tag)) {
                cancelWorkById(request.mId);
            }
        }
    }

    public final synchronized void cancelWorkById(UUID id) {
        WorkRequest request = requests.get(id);
        if (request == null || request.mWorkSpec.state.isFinished()) {
            return;
        }
        ScheduledFuture<?> future = pending.remove(id);
        if (future != null) {
            future.cancel(false);
        }
        ListenableWorker worker = running.remove(id);
        if (worker != null) {
            worker.stop();
        }
        request.mWorkSpec.setState(WorkInfo.State.CANCELLED);
    }

    public final synchronized WorkInfo getWorkInfoById(UUID id) {
        WorkRequest request = requests.get(id);
        if (request == null) {
            return null;
        }
        return new WorkInfo(id, request.mWorkSpec.state, request.mWorkSpec.output, request.mTags);
    }

    public final synchronized List<WorkInfo> getWorkInfosForUniqueWork(String uniqueWorkName) {
        List<WorkInfo> infos = new ArrayList<>();
        List<UUID> ids = uniqueNames.get(uniqueWorkName);
        if (ids != null) {
            for (UUID id : ids) {
                infos.add(getWorkInfoById(id));
            }
        }
        return infos;
    }

    private void run(WorkRequest request) {
        WorkSpec spec = request.mWorkSpec;
        ListenableWorker worker;
        synchronized (this) {
            pending.remove(request.mId);
            if (spec.state != WorkInfo.State.ENQUEUED) {
                return;
            }
            try {
                worker = (ListenableWorker) Class.forName(spec.workerClassName)
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(request.mId, spec.input, request.mTags,
                                spec.runAttemptCount));
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.e(TAG, "Could not create Worker " + spec.workerClassName, e);
                spec.setState(WorkInfo.State.FAILED);
                return;
            }
            running.put(request.mId, worker);
            spec.setState(WorkInfo.State.RUNNING);
        }
        ListenableWorker.Result result;
        try {
            result = worker.startWork().get();
        } catch (Exception e) {
            Log.e(TAG, "Worker " + spec.workerClassName + " failed", e);
            result = ListenableWorker.Result.failure();
        }
        synchronized (this) {
            running.remove(request.mId);
            if (spec.state != WorkInfo.State.RUNNING) {
                return;
            }
            if (result instanceof ListenableWorker.Result.Retry) {
                spec.runAttemptCount++;
                spec.setState(WorkInfo.State.ENQUEUED);
                pending.put(request.mId, executor.schedule(() -> run(request), 30, TimeUnit.SECONDS));
                return;
            }
            spec.output = result == null ? Data.EMPTY : result.getOutputData();
            spec.setState(result instanceof ListenableWorker.Result.Success
                    ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED);
            Log.i(TAG, "Worker result " + result + " for " + spec);
        }
    }

    /** enqueueUniqueWork with the ExistingWorkPolicy ordinal. */
    public final void enqueueUniqueWork(String uniqueWorkName, int policy, WorkRequest request) {
        z(uniqueWorkName, policy, request);
    }
}
