package util.common;

/**
 * Hands an event to its handler and returns what the handler gives back.
 */
public interface EventDispatcher {
    Object dispatch(Event event);
}
