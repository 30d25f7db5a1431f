// Stand-in for AndroidX WorkManager OneTimeWorkRequest (as work.OneTimeRequest): work that runs once.
package work;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

public final class OneTimeRequest extends WorkRequest {
    OneTimeRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
