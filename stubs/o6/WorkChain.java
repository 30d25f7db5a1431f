// Stand-in for AndroidX WorkManager WorkContinuationImpl (package o6): requests enqueued together, under a unique
// name with its existing-work policy (ExistingWorkPolicy ordinal) when a name is given.
package o6;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.util2.KeyValue;

import java.util.List;

public final class WorkChain {
    private final WorkManager workManager;
    private final String name;
    private final int policy;
    private final List<? extends WorkRequest> work;

    public WorkChain(WorkManager workManager, String name, int policy, List<? extends WorkRequest> work, int flags) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.work = work;
    }

    public KeyValue enqueue() {
        if (name == null) {
            workManager.enqueue(work);
        } else {
            for (WorkRequest request : work) {
                workManager.z(name, policy, request);
            }
        }
        return new KeyValue() {
        };
    }
}
