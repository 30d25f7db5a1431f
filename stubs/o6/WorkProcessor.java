// Stand-in for AndroidX WorkManager Processor as called under the name WorkProcessor (package o6): knows which
// work it holds, and the listeners told when a work ran.
package o6;

import java.util.HashSet;
import java.util.Set;

public class WorkProcessor {
    private final Set<String> enqueued = new HashSet<>();

    /** Guards the listeners. */
    public final Object lock = new Object();

    /** Told when a work the processor ran has finished. */
    public final java.util.ArrayList<Object> listeners = new java.util.ArrayList<>();

    /** Whether the work with this id is held by the processor. */
    public synchronized boolean isEnqueued(String workSpecId) {
        return enqueued.contains(workSpecId);
    }
}
