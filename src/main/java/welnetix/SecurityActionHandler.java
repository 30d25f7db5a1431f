package welnetix;

import app.toggle.SecurityTask;

/** The handler that the registry service sets for the command actions: it holds their processors. */
public final class SecurityActionHandler {
    public final SecurityTask task;

    public SecurityActionHandler(SecurityTask task) {
        this.task = task;
    }
}
