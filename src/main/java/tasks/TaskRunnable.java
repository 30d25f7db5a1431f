package tasks;

/** A task that a worker thread runs. */
public interface TaskRunnable extends Runnable {
}
