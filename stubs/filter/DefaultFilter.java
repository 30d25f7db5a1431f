// Stand-in for the analytics SDK's single-thread executor: tasks run one after another on one background thread.
package filter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultFilter {
    private static final DefaultFilter INSTANCE = new DefaultFilter();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static DefaultFilter getInstance() {
        return INSTANCE;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
