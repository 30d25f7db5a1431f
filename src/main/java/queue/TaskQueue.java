package queue;

/** A queue that tasks wait in before they run. */
public interface TaskQueue {
}
