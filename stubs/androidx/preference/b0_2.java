// Stand-in for Compose runtime's SnapshotStateObserver under the short name b0_2 it is called by here: a is whether
// notifications are being sent, c the executor changes are sent on, d the pending change sets (null, one set, or a list
// of sets), g the observed scope maps (g0.ScopeMap) and h their lock; a() drains the pending changes into the maps.
package androidx.preference;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class b0_2 {
    public boolean a;
    public final Object c;
    public final AtomicReference<Object> d = new AtomicReference<>(null);
    public final vector.ObjectVector g = new vector.ObjectVector(new Object[16]);
    public final Object h = g;

    public b0_2(Object onChangedExecutor) {
        c = onChangedExecutor;
    }

    /** drainChanges: true when a pending change invalidated any observed scope. */
    public boolean a() {
        boolean hasValues = false;
        while (true) {
            Set<?> changes = removeChanges();
            if (changes == null) {
                return hasValues;
            }
            synchronized (h) {
                Object[] maps = g.getContent();
                for (int i = 0; i < g.getSize(); i++) {
                    hasValues = ((g0.ScopeMap) maps[i]).recordInvalidation(changes) || hasValues;
                }
            }
        }
    }

    private Set<?> removeChanges() {
        while (true) {
            Object current = d.get();
            Set<?> result;
            Object rest;
            if (current == null) {
                return null;
            } else if (current instanceof Set) {
                result = (Set<?>) current;
                rest = null;
            } else if (current instanceof List) {
                List<?> list = (List<?>) current;
                result = (Set<?>) list.get(0);
                rest = list.size() == 2 ? list.get(1) : list.size() > 2 ? list.subList(1, list.size()) : null;
            } else {
                throw new IllegalStateException("Unexpected notification");
            }
            if (d.compareAndSet(current, rest)) {
                return result;
            }
        }
    }
}
