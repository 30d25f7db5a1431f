// Stand-in for AndroidX WorkManager WorkContinuationImpl as called under the name WorkGenerationalIdHolder
// (package o6): the work requests of one enqueue operation.
package o6;

import androidx.work.WorkRequest;

import java.util.List;

public final class WorkGenerationalIdHolder {
    public final List<? extends WorkRequest> work;
    /** The continuations this one follows; null when it follows none. */
    public List<WorkGenerationalIdHolder> parents;

    public WorkGenerationalIdHolder(List<? extends WorkRequest> work) {
        this.work = work;
    }
}
