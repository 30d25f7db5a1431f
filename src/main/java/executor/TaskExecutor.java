package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks away from the caller's thread, on as many threads as it was made with.
 */
public class TaskExecutor implements Executor {
    private final ExecutorService service;

    public TaskExecutor(int threads) {
        this.service = Executors.newFixedThreadPool(threads);
    }

    @Override
    public void execute(Runnable task) {
        service.execute(task);
    }
}
