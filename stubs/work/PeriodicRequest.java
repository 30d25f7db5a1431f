// Stand-in for AndroidX WorkManager PeriodicWorkRequest (as work.PeriodicRequest): work that repeats at the interval
// in its spec.
package work;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

public final class PeriodicRequest extends WorkRequest {
    PeriodicRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
