package app.state;

import na.ResourceHelper;

/**
 * Plain holder; both fields are public and set directly.
 */
public final class AppState {
    public ResourceHelper restriction;
    public boolean enabled;
}
