package tasks;

/**
 * A runnable that is posted to a handler and can be taken off it again.
 */
public interface PostedRunnable extends Runnable {
}
