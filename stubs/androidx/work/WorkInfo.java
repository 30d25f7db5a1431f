// Stand-in for AndroidX WorkManager WorkInfo: the state and output WorkManager keeps for a piece of work.
package androidx.work;

import java.util.Set;
import java.util.UUID;

public final class WorkInfo {
    public final UUID id;
    public final State state;
    public final Data outputData;
    public final Set<String> tags;

    public WorkInfo(UUID id, State state, Data outputData, Set<String> tags) {
        this.id = id;
        this.state = state;
        this.outputData = outputData;
        this.tags = tags;
    }

    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }

        /** Short name of isFinished. */
        public boolean a() {
            return isFinished();
        }
    }
}
