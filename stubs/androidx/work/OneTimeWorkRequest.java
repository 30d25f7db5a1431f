// Stand-in for AndroidX WorkManager OneTimeWorkRequest: work that runs once.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class OneTimeWorkRequest extends WorkRequest {
    OneTimeWorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }

    public static OneTimeWorkRequest from(Class<? extends ListenableWorker> workerClass) {
        return new Builder(workerClass).build();
    }

    public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }

        @Override
        protected Builder getThisObject() {
            return this;
        }

        @Override
        protected OneTimeWorkRequest buildInternal() {
            return new OneTimeWorkRequest(id, workSpec.copy(id.toString()), new HashSet<>(tags));
        }
    }
}
