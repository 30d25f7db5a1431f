// Stand-in for AndroidX WorkManager WorkRequest: one piece of work (its spec, id and tags) to enqueue.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class WorkRequest {
    public final UUID mId;
    public final WorkSpec mWorkSpec;
    public final Set<String> mTags;

    protected WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        mId = id;
        mWorkSpec = workSpec;
        mTags = tags;
    }

    public UUID getId() {
        return mId;
    }

    public String getStringId() {
        return mId.toString();
    }

    public WorkSpec getWorkSpec() {
        return mWorkSpec;
    }

    /** Short name of getWorkSpec. */
    public WorkSpec a() {
        return mWorkSpec;
    }

    public Set<String> getTags() {
        return mTags;
    }

    public abstract static class Builder<B extends Builder<B, W>, W extends WorkRequest> {
        protected UUID id = UUID.randomUUID();
        protected final WorkSpec workSpec;
        protected final Set<String> tags = new HashSet<>();

        protected Builder(Class<? extends ListenableWorker> workerClass) {
            workSpec = new WorkSpec(id.toString(), workerClass.getName());
            tags.add(workerClass.getName());
        }

        protected abstract B getThisObject();

        protected abstract W buildInternal();

        public final B setInitialDelay(long duration, TimeUnit timeUnit) {
            workSpec.initialDelay = timeUnit.toMillis(duration);
            return getThisObject();
        }

        public final B setInputData(Data inputData) {
            workSpec.input = inputData;
            return getThisObject();
        }

        public final B addTag(String tag) {
            tags.add(tag);
            return getThisObject();
        }

        public final W build() {
            W request = buildInternal();
            // A builder may build again; the next request gets its own id and spec copy.
            id = UUID.randomUUID();
            return request;
        }
    }
}
