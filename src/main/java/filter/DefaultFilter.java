package filter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one background thread that analytics tasks run on, in the order they are handed over. */
public final class DefaultFilter {
    private static volatile ExecutorService executor;

    public final int kind;

    private DefaultFilter() {
        this(0);
    }

    /** A handle on the shared thread; kind tells the callers' uses apart. */
    public DefaultFilter(int kind) {
        this.kind = kind;
    }

    public static ExecutorService getInstance() {
        if (executor == null) {
            synchronized (DefaultFilter.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }

    public static void execute(Runnable task) {
        getInstance().execute(task);
    }
}
