// Stand-in for kotlin-reflect's LazyWrappedType as called under the name LazyHolder (package co): a type computed
// on first use through its storage manager.
package co;

import bo.LockHolder;
import kotlin.jvm.functions.Function0;

public final class LazyHolder {
    private final LockHolder storageManager;
    private final Function0<?> computation;
    private boolean computed;
    private Object value;

    public LazyHolder(LockHolder storageManager, Function0<?> computation) {
        this.storageManager = storageManager;
        this.computation = computation;
    }

    /** The wrapped type, computed once. */
    public synchronized Object getDelegate() {
        if (!computed) {
            value = storageManager.compute(computation);
            computed = true;
        }
        return value;
    }

    @Override
    public String toString() {
        return computed ? String.valueOf(value) : "<Not computed yet>";
    }
}
