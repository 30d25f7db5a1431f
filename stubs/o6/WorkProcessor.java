// Stand-in for AndroidX WorkManager Processor as called under the name WorkProcessor (package o6): knows which
// work it holds.
package o6;

import java.util.HashSet;
import java.util.Set;

public class WorkProcessor {
    private final Set<String> enqueued = new HashSet<>();

    /** Whether the work with this id is held by the processor. */
    public synchronized boolean isEnqueued(String workSpecId) {
        return enqueued.contains(workSpecId);
    }
}
