package app.battery.issue;

import java.util.function.Consumer;

/**
 * Logs one detail event per selected issue, as EventLogConsumer of the same action does: action 0
 * the change settings detail, any other value the fix detail.
 */
public final class VelvaLiaController implements Consumer {
    public final EventLogConsumer logger;

    public VelvaLiaController(BatteryIssueFragment fragment, int action) {
        this.logger = new EventLogConsumer(fragment, action);
    }

    @Override
    public final void accept(Object obj) {
        this.logger.accept(obj);
    }
}
