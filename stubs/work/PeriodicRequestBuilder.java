// Stand-in for AndroidX WorkManager PeriodicWorkRequest.Builder (as work.PeriodicRequestBuilder).
package work;

import androidx.work.ListenableWorker;
import androidx.work.WorkRequest;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class PeriodicRequestBuilder extends WorkRequest.Builder<PeriodicRequestBuilder, PeriodicRequest> {
    @SuppressWarnings("unchecked")
    public PeriodicRequestBuilder(Class<?> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
        super((Class<? extends ListenableWorker>) workerClass);
        workSpec.intervalDuration = repeatIntervalTimeUnit.toMillis(repeatInterval);
    }

    @Override
    protected PeriodicRequestBuilder getThisObject() {
        return this;
    }

    @Override
    protected PeriodicRequest buildInternal() {
        return new PeriodicRequest(id, workSpec.copy(id.toString()), new HashSet<>(tags));
    }
}
