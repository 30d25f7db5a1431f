// Stand-in for kotlin-reflect's LockBasedStorageManager as called under the name LockHolder (package bo): guards
// lazily computed values; NO_LOCKS computes them without a lock.
package bo;

import kotlin.jvm.functions.Function0;

public final class LockHolder {
    public static final LockHolder NO_LOCKS = new LockHolder(null);

    private final Object lock;

    private LockHolder(Object lock) {
        this.lock = lock;
    }

    /** Runs {@code computation} under this manager's lock, if it has one. */
    public <T> T compute(Function0<? extends T> computation) {
        if (lock == null) {
            return computation.invoke();
        }
        synchronized (lock) {
            return computation.invoke();
        }
    }
}
