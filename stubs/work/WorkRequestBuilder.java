// Stand-in for AndroidX WorkManager OneTimeWorkRequest.Builder (as work.WorkRequestBuilder). The second constructor
// argument is the default-arguments mask of the library's constructor as called; no argument is optional here.
package work;

import androidx.work.ListenableWorker;
import androidx.work.WorkRequest;

import java.util.HashSet;

public final class WorkRequestBuilder extends WorkRequest.Builder<WorkRequestBuilder, OneTimeRequest> {
    @SuppressWarnings("unchecked")
    public WorkRequestBuilder(Class<?> workerClass, int mask) {
        super((Class<? extends ListenableWorker>) workerClass);
    }

    @Override
    protected WorkRequestBuilder getThisObject() {
        return this;
    }

    @Override
    protected OneTimeRequest buildInternal() {
        return new OneTimeRequest(id, workSpec.copy(id.toString()), new HashSet<>(tags));
    }
}
