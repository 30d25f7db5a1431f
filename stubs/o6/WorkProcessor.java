// Stand-in for AndroidX WorkManager Processor as called under the name WorkProcessor (package o6): knows which
// work it holds and the wrapper running each, and the listeners told when a work ran.
package o6;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util2.Logger2;
import workexec.WorkerWrapper;

public class WorkProcessor {
    public static final String TAG = Logger2.tagWithPrefix("Processor");

    private final Set<String> enqueued = new HashSet<>();
    private final Map<String, WorkerWrapper> wrappers = new HashMap<>();

    /** Guards the listeners. */
    public final Object lock = new Object();

    /** Told when a work the processor ran has finished. */
    public final java.util.ArrayList<Object> listeners = new java.util.ArrayList<>();

    /** Whether the work with this id is held by the processor. */
    public synchronized boolean isEnqueued(String workSpecId) {
        return enqueued.contains(workSpecId);
    }

    /** The wrapper running the work with this id, or null; callers hold {@link #lock}. */
    public WorkerWrapper getWrapper(String workSpecId) {
        return wrappers.get(workSpecId);
    }

    /** Forgets the wrapper of a work that ran; callers hold {@link #lock}. */
    public WorkerWrapper removeWrapper(String workSpecId) {
        enqueued.remove(workSpecId);
        return wrappers.remove(workSpecId);
    }
}
