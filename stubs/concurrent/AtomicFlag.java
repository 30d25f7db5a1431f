// Stand-in for the atomic int of the coroutines and compose runtime (as concurrent.AtomicFlag).
package concurrent;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicFlag extends AtomicInteger {
    public AtomicFlag(int initialValue) {
        super(initialValue);
    }
}
