// Stand-in for AndroidX WorkManager WorkSpec: the stored description and state of one piece of work.
package androidx.work.impl.model;

import androidx.work.Data;
import androidx.work.WorkInfo;

public final class WorkSpec {
    /** The work id; {@code a} is the same id under its short name. */
    public final String id;
    public final String a;
    public final String workerClassName;
    /** The state; {@code b} is the same state under its short name, kept in step by setState. */
    public WorkInfo.State state = WorkInfo.State.ENQUEUED;
    public WorkInfo.State b = WorkInfo.State.ENQUEUED;
    public Data input = Data.EMPTY;
    /** The constraints, if any. */
    public Object constraints;
    public boolean expedited;
    public Data output = Data.EMPTY;
    public long initialDelay;
    public long intervalDuration;
    public int runAttemptCount;
    /** The generation, raised each time the work is updated. */
    public int s;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.a = id;
        this.workerClassName = workerClassName;
    }

    public WorkSpec copy(String newId) {
        WorkSpec copy = new WorkSpec(newId, workerClassName);
        copy.input = input;
        copy.constraints = constraints;
        copy.expedited = expedited;
        copy.initialDelay = initialDelay;
        copy.intervalDuration = intervalDuration;
        return copy;
    }

    public void setState(WorkInfo.State newState) {
        state = newState;
        b = newState;
    }

    /** The input data under its short name. */
    public Data getE() {
        return input;
    }

    public void setE(Data data) {
        input = data;
    }

    /** The constraints under their short name. */
    public n6.e_2 getJ() {
        return (n6.e_2) constraints;
    }

    public void setJ(n6.e_2 value) {
        constraints = value;
    }

    public void setJ(Object value) {
        constraints = value;
    }

    public boolean hasConstraints() {
        return constraints != null;
    }

    public boolean isPeriodic() {
        return intervalDuration != 0L;
    }

    /** Short name of isPeriodic. */
    public boolean d() {
        return isPeriodic();
    }

    @Override
    public String toString() {
        return "{WorkSpec: " + id + "}";
    }
}
