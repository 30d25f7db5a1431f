package util.common;

/**
 * One event handed to an {@link EventDispatcher}; the dispatcher decides what it means.
 */
public class Event {
}
