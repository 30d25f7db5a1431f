// Stand-in for AndroidX WorkManager as called under the name workqueue.WorkScheduler: periodic work queued under a
// unique name, and single requests.
package workqueue;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import work.PeriodicRequest;

public final class WorkScheduler {
    private final WorkManager workManager;

    private WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(WorkManager.getInstance(context));
    }

    /**
     * {@code policy} is an ExistingPeriodicWorkPolicy ordinal: 1 (KEEP) keeps unfinished work of that name; REPLACE
     * (0), UPDATE (2) and CANCEL_AND_REENQUEUE (3) put the new request in its place.
     */
    public void enqueueUniquePeriodic(String uniqueWorkName, int policy, PeriodicRequest request) {
        ExistingWorkPolicy existing = policy == 1 ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE;
        workManager.z(uniqueWorkName, existing.ordinal(), request);
    }

    /** Queues one request. */
    public void enqueue(WorkRequest request) {
        workManager.enqueue(request);
    }
}
