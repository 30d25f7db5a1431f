// Stand-in for WorkManager OneTimeWorkRequest.Builder as called in package n6 (short name r_2).
package n6;

import androidx.work.ListenableWorker;

import java.util.UUID;

public final class r_2 extends e0_2 {
    /** {@code unused} is the flags argument the callers pass (0). */
    public r_2(Class<? extends ListenableWorker> workerClass, int unused) {
        super(workerClass);
    }

    @Override
    public s_2 b() {
        s_2 request = new s_2(id, c.copy(id.toString()));
        id = UUID.randomUUID();
        return request;
    }
}
