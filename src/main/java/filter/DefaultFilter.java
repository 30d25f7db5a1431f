package filter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one background thread that analytics tasks run on, in the order they are handed over. */
public final class DefaultFilter {
    private static volatile ExecutorService executor;

    private DefaultFilter() {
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
