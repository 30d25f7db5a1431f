package tasks;

/**
 * A handle on a task that a holder keeps; the code calls none of its members.
 */
public interface TaskHandle {
}
