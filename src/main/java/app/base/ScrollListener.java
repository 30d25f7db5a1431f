package app.base;

/**
 * Marks an activity that hosts its screen in the scrolling base layout (BaseScrollActivity):
 * fragments check for it before they reach the host's app bar, scroll view and back listeners.
 */
public interface ScrollListener {
}
