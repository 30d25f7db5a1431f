// Stand-in for WorkManager OneTimeWorkRequest as built in package n6 (short name s_2).
package n6;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.UUID;

public final class s_2 extends androidx.work.WorkRequest {
    public s_2(UUID id, WorkSpec spec) {
        super(id, spec, new HashSet<>());
    }
}
