// Stand-in for AndroidX WorkManager OneTimeWorkRequest.Builder as called under the name WorkSchedule: builds a
// request for a worker class that runs once after its delay.
package app.util2;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

import java.util.concurrent.TimeUnit;

public final class WorkSchedule {
    private final OneTimeWorkRequest.Builder builder;

    @SuppressWarnings("unchecked")
    public WorkSchedule(Class<?> workerClass, int kind) {
        this.builder = new OneTimeWorkRequest.Builder((Class<? extends ListenableWorker>) workerClass);
    }

    public WorkSchedule setDelay(long duration, TimeUnit timeUnit) {
        builder.setInitialDelay(duration, timeUnit);
        return this;
    }

    public OneTimeWorkRequest build() {
        return builder.build();
    }
}
