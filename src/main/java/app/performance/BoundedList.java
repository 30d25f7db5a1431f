package app.performance;

import java.util.LinkedList;

public final class BoundedList extends LinkedList {
    public final int capacity;

    public BoundedList() {
        // Fixed at 100, so the 101st add evicts the first element and size stays at 100.
        capacity = 100;
    }

    // Drops the oldest entries once the capacity is exceeded
    @Override
    public final boolean add(Object obj) {
        boolean ret = super.add(obj);
        while (super.size() > capacity) {
            removeFirst();
        }
        return ret;
    }
}
