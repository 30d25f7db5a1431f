// Stand-in for AndroidX WorkManager WorkerParameters: what a worker is started with.
package androidx.work;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class WorkerParameters {
    public final UUID mId;
    /** The input data; {@code b} is the same object under its short name. */
    public final Data mInputData;
    public final Data b;
    public final Set<String> mTags;
    public final int mRunAttemptCount;
    /** Short names: {@code a} is the id, {@code d} the executor background work runs on. */
    public final UUID a;
    public final Executor d;

    public WorkerParameters(UUID id, Data inputData, Set<String> tags, int runAttemptCount) {
        mId = id;
        mInputData = inputData == null ? Data.EMPTY : inputData;
        b = mInputData;
        mTags = tags == null ? Collections.emptySet() : tags;
        mRunAttemptCount = runAttemptCount;
        a = id;
        d = BACKGROUND;
    }

    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    public Executor getBackgroundExecutor() {
        return d;
    }

    public UUID getId() {
        return mId;
    }

    public Data getInputData() {
        return mInputData;
    }

    public Set<String> getTags() {
        return mTags;
    }

    public int getRunAttemptCount() {
        return mRunAttemptCount;
    }
}
