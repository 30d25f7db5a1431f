package messaging;

/** Receives the messages of a handler that holds it weakly, under the name these owners implement. */
public interface MessageReceiver extends WeakMessageTarget {
}
