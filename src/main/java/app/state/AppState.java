package app.state;

import na.ResourceHelper;

/**
 * Plain holder; both fields are public and set directly.
 */
public final class AppState {
    public ResourceHelper restriction;
    public boolean enabled;
    /** The action handler registered for a capsule key, and whether it is ready to take actions. */
    public Object handler;
    public boolean isReady;
}
