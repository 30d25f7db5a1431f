// Stand-in for the update step of AndroidX WorkManager's updateWork as called under the name UpdateRunnable
// (package o6): the stored spec takes the new spec's settings and its generation goes up by one.
package o6;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.List;
import java.util.Set;

public final class UpdateRunnable implements Runnable {
    private final WorkSpec oldSpec;
    private final WorkSpec newSpec;

    public UpdateRunnable(WorkDatabase database, WorkSpec oldSpec, WorkSpec newSpec, List<Scheduler> schedulers,
            String workSpecId, Set<String> tags, boolean isEnqueued) {
        this.oldSpec = oldSpec;
        this.newSpec = newSpec;
    }

    @Override
    public void run() {
        oldSpec.input = newSpec.input;
        oldSpec.constraints = newSpec.constraints;
        oldSpec.expedited = newSpec.expedited;
        oldSpec.initialDelay = newSpec.initialDelay;
        oldSpec.intervalDuration = newSpec.intervalDuration;
        oldSpec.s = oldSpec.s + 1;
    }
}
