// Stand-in for the phone platform's context-sensor manager. Which services this device offers is kept
// in memory (none unless set); registered listeners receive events passed to dispatch().
package com.samsung.android.hardware.context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SemContextManager {
    private final Set<Integer> available = new HashSet<>();
    private final List<Object[]> listeners = new ArrayList<>();

    public synchronized void setAvailableService(int type, boolean on) {
        if (on) available.add(type); else available.remove(type);
    }

    public synchronized boolean isAvailableService(int type) { return available.contains(type); }

    public synchronized boolean registerListener(SemContextListener listener, int type) {
        if (!available.contains(type)) return false;
        listeners.add(new Object[] {listener, type});
        return true;
    }

    public synchronized void unregisterListener(SemContextListener listener, int type) {
        listeners.removeIf(e -> e[0] == listener && (Integer) e[1] == type);
    }

    /** Delivers an event to the listeners registered for its type. */
    public void dispatch(SemContextEvent event) {
        List<Object[]> copy;
        synchronized (this) { copy = new ArrayList<>(listeners); }
        for (Object[] e : copy) {
            if ((Integer) e[1] == event.semContext.getType()) ((SemContextListener) e[0]).onSemContextChanged(event);
        }
    }
}
