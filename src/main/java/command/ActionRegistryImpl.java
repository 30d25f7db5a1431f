package command;

/**
 * Where the command library finds the handler of its actions: the handler is set under the lock,
 * and those waiting on the lock are woken once it is there.
 */
public final class ActionRegistryImpl {
    public static final Object lock = new Object();

    /** The handler the actions go to; null until one is set. */
    public Object actionHandler;
}
