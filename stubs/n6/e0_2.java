// Stand-in for WorkManager WorkRequest.Builder as called in package n6 (short name e0_2): {@code c} is the spec being
// built.
package n6;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class e0_2 {
    public UUID id = UUID.randomUUID();
    public final WorkSpec c;

    protected e0_2(Class<? extends ListenableWorker> workerClass) {
        c = new WorkSpec(id.toString(), workerClass.getName());
    }

    /** setInitialDelay. */
    public final e0_2 e(long duration, TimeUnit unit) {
        c.initialDelay = unit.toMillis(duration);
        return this;
    }

    /** build. */
    public abstract androidx.work.WorkRequest b();

    /** The spec being built (name as called). */
    public final WorkSpec getSpec() {
        return c;
    }

    public final e0_2 setInitialDelay(long duration, TimeUnit unit) {
        return e(duration, unit);
    }

    public final androidx.work.WorkRequest build() {
        return b();
    }
}
